package net.obbera.example;

import net.obbera.filter.Filter;
import net.obbera.filter.LikeMode;
import net.obbera.filter.Order;
import net.obbera.filter.RangeSimpleImpl;
import net.obbera.filter.utils.FactoryFilter;
import net.obbera.filter.utils.HibernateUtils;
import net.obbera.filter.utils.ScannerHibernateEntity;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * Saves a few people in an in-memory H2 database and lists those that a filter matches.
 */
public class Example {

	public static void main(final String[] args) {
		SessionFactory factory = new Configuration().addAnnotatedClass(Person.class)
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:example")
				.setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory();
		Session session = factory.openSession();
		session.beginTransaction();
		Person ana = new Person("Ana", null);
		Person bruno = new Person("Bruno", ana);
		for (Person person : new Person[] { ana, bruno, new Person("Carla", ana), new Person("Daniela", ana), new Person("Elias", bruno) })
			session.save(person);
		session.getTransaction().commit();

		// Everyone Ana manages whose name holds an "a", by name descending, the first two rows.
		Filter filter = ScannerHibernateEntity.parseRestrictions(FactoryFilter.createFilter(new Order("name", Order.DESC)), new Person(null, ana));
		filter.addRestriction("name", "a", LikeMode.ANYWHERE);
		filter.setRange(new RangeSimpleImpl(0, 2));
		System.out.println(filter);
		for (Object row : HibernateUtils.buildCriteria(filter, session, Person.class).list())
			System.out.println(row);

		session.close();
		factory.close();
	}

}
