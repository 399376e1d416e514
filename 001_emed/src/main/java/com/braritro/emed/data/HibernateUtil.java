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

	/** Closes the factory and shuts Derby down, so the database folder may be copied or replaced. */
	public static synchronized void shutdown() {
		if (sessionFactory != null)
			sessionFactory.close();
		sessionFactory = null;
		try {
			DriverManager.getConnection("jdbc:derby:;shutdown=true");
		} catch (SQLException e) {
			if (!"XJ015".equals(e.getSQLState()))
				throw new RuntimeException(e);
		}
	}
}
