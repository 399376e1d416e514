// Stand-in for bizcal's bizcal.util.BizcalException (bizcal is served by no registry):
// an unchecked exception; a(e) wraps e so listeners and layouts can rethrow it.
package bizcal.util;

public class BizcalException extends RuntimeException {
	public BizcalException(Throwable cause) {
		super(cause);
	}

	public static BizcalException a(Throwable e) {
		if (e instanceof BizcalException)
			return (BizcalException) e;
		return new BizcalException(e);
	}
}
