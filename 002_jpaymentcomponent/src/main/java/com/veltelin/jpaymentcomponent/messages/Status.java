/*
 * Defines integer transaction result codes: zero for success and a distinct negative value from -1
 * through -12 for each failure category, so callers can check success by comparing against
 * TRANSACTION_OK and branch on the specific failure otherwise.
 */
package com.veltelin.jpaymentcomponent.messages;

public interface Status {

	public static final int	TRANSACTION_OK			=	0;
	public static final int TRANSACTION_CFG_MISSING	=	-1;
	public static final int TRANSACTION_PARAM_ERROR	=	-2;
	public static final int TRANSACTION_ERROR_METHOD=	-3;
	public static final int TRANSACTION_CFG_READ_ERROR= -4;
	public static final int TRANSACTION_SOCKET_ERROR= -5;
	public static final int TRANSACTION_CONNECTION_ERROR=-6;
	public static final int TRANSACTION_UNRECOVERABLE=	-7;
	public static final int TRANSACTION_ERROR		=	-8;
	public static final int TRANSACTION_MANUAL_INT_REQUIRED=	-9;
	public static final int TRANSACTION_ABORTED		 = -10;
	public static final int	TRANSACTION_UNVALID_URL_ERROR	=	-11;
	public static final int	TRANSACTION_HANDSHAKE_ERROR	=	-12;

}
