package com.braritro.emed;

import java.util.List;

/**
 * The rows (ProcedureEntry) of a calendar.
 */
public interface RowModel {

	public List getRows() throws Exception;
}
