/*
 * Runs HibernateUtils.buildCriteria on an in-memory H2 table of three Item rows, ordered by id or
 * amount, and compares the names that come back. Setup runs once per class: it creates the schema,
 * commits the rows, and keeps one static session open for both tests. tearDown closes that session
 * and the factory. names(key, value) wraps one restriction with an ascending id order so expected
 * lists have a fixed order.
 */
package net.obbera.filter.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;

import net.obbera.filter.Filter;
import net.obbera.filter.FilterHashMapImpl;
import net.obbera.filter.Like;
import net.obbera.filter.LikeMode;
import net.obbera.filter.Order;
import net.obbera.filter.RangeSimpleImpl;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestHibernateUtils {

	/**
	 * Entity registered as Item; the no-argument constructor lets Hibernate instantiate loaded
	 * rows.
	 */
	@Entity(name = "Item")
	public static class Item {
		@Id
		Long id;
		String name;
		Integer amount;
		String note;

		Item() {
		}

		Item(long id, String name, Integer amount, String note) {
			this.id = id;
			this.name = name;
			this.amount = amount;
			this.note = note;
		}
	}

	private static SessionFactory factory;

	private static Session session;

	@BeforeClass
	public static void setUp() {
		// The mem URL keeps the database in memory, and hbm2ddl create builds the table from the
		// annotated class when the factory is built.
		factory = new Configuration().addAnnotatedClass(Item.class).setProperty("hibernate.connection.url", "jdbc:h2:mem:utils003")
				.setProperty("hibernate.hbm2ddl.auto", "create").buildSessionFactory();
		session = factory.openSession();
		session.beginTransaction();
		session.save(new Item(1, "Apple", 1, "red"));
		session.save(new Item(2, "apricot", 2, null));
		session.save(new Item(3, "Banana", 3, "yellow"));
		session.getTransaction().commit();
	}

	@AfterClass
	public static void tearDown() {
		session.close();
		factory.close();
	}

	private List<String> names(Filter filter) {
		List<String> names = new ArrayList<String>();
		for (Object row : HibernateUtils.buildCriteria(filter, session, Item.class).list())
			names.add(((Item) row).name);
		return names;
	}

	private List<String> names(String key, Object value) {
		Filter filter = new FilterHashMapImpl();
		filter.addRestriction(key, value);
		filter.addOrder(new Order("id", Order.ASC));
		return names(filter);
	}

	@Test
	public void testRestrictions() {
		// Expects trimming and case-insensitive matching: " AP " matches Apple and apricot, and
		// "PR" anywhere matches only apricot.
		assertEquals(asList("Apple", "apricot"), names("name", " AP "));
		assertEquals(asList("apricot"), names("name", new Like("PR", LikeMode.ANYWHERE)));
		assertEquals(asList("Apple", "apricot"), names("name", new Like("AP", LikeMode.START)));
		assertEquals(asList("Banana"), names("name", new Like("NA", LikeMode.END)));
		// Collections and arrays are expected to match any listed value. null is expected to
		// select rows whose note is null, and an IGNORE-suffixed value to select every row.
		assertEquals(asList("Apple", "Banana"), names("amount", asList(1, 3)));
		assertEquals(asList("apricot", "Banana"), names("amount", new Integer[] { 2, 3 }));
		assertEquals(asList("apricot"), names("note", null));
		assertEquals(asList("Apple", "apricot", "Banana"), names("name", "x" + Filter.IGNORE));
		assertEquals(asList("apricot"), names("amount", 2));
	}

	@Test
	public void testOrdersAndRange() {
		Filter filter = new FilterHashMapImpl();
		filter.addOrder(new Order("amount", Order.DESC));
		assertEquals(asList("Banana", "apricot", "Apple"), names(filter));

		filter.clean();
		filter.addOrder(new Order("amount", Order.ASC));
		// Ascending amount gives Apple, apricot, Banana, and only apricot, the second row, is
		// expected. Afterwards the range should still report 1 as its initial number.
		RangeSimpleImpl range = new RangeSimpleImpl(1, 2);
		filter.setRange(range);
		assertEquals(asList("apricot"), names(filter));
		assertEquals(1, range.getInitialNumber());
	}
}
