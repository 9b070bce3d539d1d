/*
 * Checks that ScannerJPAEntity.parseRestrictions turns an object's non-empty getter values into a
 * filter keyed by property path. Embeddable values are expected under dotted paths such as
 * address.street. A class with an @Id field is expected as the object itself, and a class with
 * only getId as tag.id. The null note and the empty string are expected to be left out.
 */
package net.obbera.filter.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.Embeddable;
import javax.persistence.Id;

import net.obbera.filter.FilterHashMapImpl;

import org.junit.Test;

public class TestScannerJPAEntity {

	@Embeddable
	public static class Address {
		String street = "Main";

		public String getStreet() {
			return street;
		}
	}

	public static class Customer {
		@Id
		Long id = 7L;
	}

	public static class Tag {
		public Long getId() {
			return 9L;
		}
	}

	public static class Sale {
		Integer amount = 5;
		String note;
		String empty = "";
		Address address = new Address();
		Address billing = new Address();
		Customer customer = new Customer();
		Tag tag = new Tag();

		public Integer getAmount() {
			return amount;
		}

		public String getNote() {
			return note;
		}

		public String getEmpty() {
			return empty;
		}

		public Address getAddress() {
			return address;
		}

		public Address getBilling() {
			return billing;
		}

		public Customer getCustomer() {
			return customer;
		}

		public Tag getTag() {
			return tag;
		}
	}

	@Test
	public void testParseRestrictions() {
		Sale sale = new Sale();
		// The cast holds because parseRestrictions is expected to return a FilterHashMapImpl,
		// which the next assertion compares with a plain HashMap.
		FilterHashMapImpl filter = (FilterHashMapImpl) ScannerJPAEntity.parseRestrictions(sale);

		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("amount", 5);
		expected.put("address.street", "Main");
		expected.put("billing.street", "Main");
		expected.put("customer", sale.customer);
		expected.put("tag.id", 9L);
		assertEquals(expected, filter);
		assertEquals(Sale.class, filter.getRepresentationClass());
		filter.clean();
		filter.addRestriction("amount", 5);
		// In the expected text the alias s comes from Sale, the where clause opens with 1=1, and
		// each restriction follows an and.
		assertEquals("select * from Sale s where 1=1 and s.amount = 5", filter.toHQL());
	}
}
