package com.veltelin.jpaymentcomponent.ssl;

import com.veltelin.jpaymentcomponent.exceptions.HostUnknownException;
import com.veltelin.jpaymentcomponent.exceptions.SocketCreationFailedException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocket;

/**
 * 
 * This class tries to connect a socket to a host. To avoid hanging if the
 * server is unreachable (fi, over a wrong-routed, slow connection) it tries to
 * connect periodically, and signals a timeout if one is reached.
 */

public class SSLServerConnection {
	private static final int POLL_DELAY = 100; // time to wait between socket
												// status query
	private SocketFactory myFactory = null;

	/**
	 * Constructor that stores the SocketFactory
	 * 
	 * @param aFactory a factory for creating sockets
	 */
	public SSLServerConnection(SocketFactory aFactory) {
		myFactory = aFactory;
	}

	private static class Connection extends Thread {
		private SSLSocket myConnection = null;
		private String myHost = null;
		private InetAddress myInet = null;
		private int myPort = 0;
		private Exception myException = null;
		private SocketFactory myFactory = null;
		private final SSLServerConnection owner;

		/**
		 * Constructor. Stores host and port.
		 * 
		 * @param self the owning SSLServerConnection
		 * @param aHost
		 *            host name to connect to
		 * @param aPort
		 *            port to connect to
		 * @param aFactory
		 *            socket factory to be used
		 */
		public Connection(SSLServerConnection self, String aHost, int aPort,
				SocketFactory aFactory) {
			owner = self;
			myConnection = null;
			myHost = null;
			myInet = null;
			myPort = 0;
			myException = null;
			myFactory = null;

			myHost = aHost;
			myPort = aPort;
			myFactory = aFactory;
		}

		/**
		 * Constructor. Stores InetAddress and port.
		 * 
		 * @param self the owning SSLServerConnection
		 * @param aInetAddr
		 *            InetAddress to connect to
		 * @param aPort
		 *            port to connect to
		 * @param aFactory
		 *            socket factory to be used
		 */
		public Connection(SSLServerConnection self, InetAddress aInetAddr,
				int aPort, SocketFactory aFactory) {
			owner = self;
			myConnection = null;
			myHost = null;
			myInet = null;
			myPort = 0;
			myException = null;
			myFactory = null;

			myInet = aInetAddr;
			myPort = aPort;
			myFactory = aFactory;
		}

		/**
		 * Connect socket
		 */
		public void run() {

			SSLSocket sslSock = null;
			try {
				if (myHost != null) {
					sslSock = (SSLSocket) myFactory.createSocket(myHost,
							myPort);
				} else {
					sslSock = (SSLSocket) myFactory.createSocket(myInet,
							myPort);
				}
			} catch (UnknownHostException uknHost) {
				myException = uknHost;
				return;
			} catch (IOException ioe) {
				myException = ioe;
				return;
			}
			myConnection = sslSock;
		}

		/**
		 * Checks if connection showed.
		 * 
		 * @return true if the connection was successful; false otherwise
		 */
		public boolean isConnected() {
			if (myConnection == null)
				return false;
			else
				return true;
		}

		/**
		 * Checks for the connection failed becuase of an error.
		 * 
		 * @return true there was an error; false otherwise
		 */
		public boolean isError() {
			if (myException == null)
				return false;
			else
				return true;
		}

		/**
		 * Query for the socket.
		 * 
		 * @return SSL socket
		 */
		public SSLSocket getSocket() {
			return myConnection;
		}

		/**
		 * Query for the exception.
		 * 
		 * @return exception that was throws, if any; null otherwise
		 */
		public Exception getException() {
			return myException;
		}
	}

	/**
	 * Function to try to connect with timeout.
	 * 
	 * @param anAddr
	 *            host InetAddress to connect to
	 * @param aPort
	 *            port to connect to
	 * @param aTimeout
	 *            maximum period to try to connect
	 * @return on success a connected & authenticated SSL socket
	 * @throws HostUnknownException
	 *             host couldn't be resolved
	 * @exception SocketCreationFailedException
	 *                couldn't connect
	 * @exception InterruptedIOException
	 *                timeout condition
	 */
	public SSLSocket connect(InetAddress anAddr, int aPort, int aTimeout)
			throws SocketCreationFailedException, HostUnknownException,
			InterruptedIOException {

		Connection con = new Connection(this, anAddr, aPort, myFactory);

		con.start();
		int timer = 0;

		SSLSocket sslSock = null;
		do {
			if (con.isConnected()) {
				sslSock = con.getSocket();
				return sslSock;
			}

			if (con.isError()) {
				// throw appropriate exception
				if (con.getException().getClass().getName().equals(
						"java.net.UnknownHostException")) {
					throw new HostUnknownException(
							"  ERROR(73) Server name you specified is unknown.");
				} else if (con.getException().getClass().getName().equals(
						"java.net.ConnectException")) {
					throw new HostUnknownException(
							"  ERROR(115) Connection refused by server."
									+ " Check your PaymentServerPort.");
				} else if (con.getException().getClass().getName().equals(
						"java.net.SocketException")) {
					throw new SocketCreationFailedException(
							"  ERROR(120) Connection refused by Server. "
									+ "Check the location of your TrustManager keystore");
				} else {
					throw new SocketCreationFailedException(
							"  ERROR(74) Socket creation failed, please try later.");
				}
			}

			try {
				Thread.sleep(POLL_DELAY);
			} catch (InterruptedException ie) {
			}

			timer += POLL_DELAY;
		}
		while (timer < aTimeout);
		if (!con.isConnected()) {
			throw new InterruptedIOException();
		} else {
			sslSock = con.getSocket();
			return sslSock;
		}
	}

	/**
	 * Function to try to connect with timeout.
	 * 
	 * @param aHost
	 *            host name to connect to
	 * @param aPort
	 *            port to connect to
	 * @param aTimeout
	 *            maximum period to try to connect
	 * @return on success a connected & authenticated SSL socket
	 * @throws HostUnknownException
	 *             host couldn't be resolved
	 * @exception SocketCreationFailedException
	 *                couldn't connect
	 * @exception InterruptedIOException
	 *                timeout condition
	 */
	public SSLSocket connect(String aHost, int aPort, int aTimeout)
			throws HostUnknownException, SocketCreationFailedException,
			InterruptedIOException {

		InetAddress inetAddr = null;

		try {
			inetAddr = InetAddress.getByName(aHost);
		} catch (UnknownHostException ee) {
			throw new HostUnknownException(
					"  ERROR(73) Server name you specified is unknown.");
		}

		return connect(inetAddr, aPort, aTimeout);
	}
}
