package com.braritro.emed.data;

import java.sql.DriverManager;
import java.sql.SQLException;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * The one SessionFactory of the program, built from /hibernate.cfg.xml on first use.
 * Each call of currentSession() opens a new session, which the caller closes.
 */
public class HibernateUtil {

	private static SessionFactory sessionFactory;

	public static synchronized Session currentSession() {
		if (sessionFactory == null)
			sessionFactory = new Configuration().configure().buildSessionFactory();
		return sessionFactory.openSession();
	}

	/** Closes the factory and shuts the database down, so its folder may be copied or replaced. */
	public static synchronized void shutdown() {
		if (sessionFactory == null) // not opened since the last shutdown
			return;
		sessionFactory.close();
		sessionFactory = null;
		try {
			DriverManager.getConnection("jdbc:derby:.EzMedPro;shutdown=true");
		} catch (SQLException e) {
			// Derby answers 08006 when the database is shut down
			if (!"08006".equals(e.getSQLState()))
				throw new RuntimeException(e);
		}
	}
}
