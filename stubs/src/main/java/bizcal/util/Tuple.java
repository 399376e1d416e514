// Stand-in for bizcal's bizcal.util.Tuple (bizcal is served by no registry):
// a fixed-size tuple; a(i) returns element i.
package bizcal.util;

public class Tuple {
	private Object[] items;

	public Tuple(Object... items) {
		this.items = items;
	}

	public Object a(int index) {
		return items[index];
	}
}
