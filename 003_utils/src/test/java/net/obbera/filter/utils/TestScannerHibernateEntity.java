/*
 * Checks the restrictions ScannerHibernateEntity.parseRestrictions builds from an Item's getters.
 * Null and empty-string values are expected to be dropped. Nested Owner and Shop objects are
 * expected under a dotted id key.
 */
package net.obbera.filter.utils;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TestScannerHibernateEntity {

	public static class Owner {
		Long id = 1L;

		public Long getId() {
			return id;
		}
	}

	public static class Shop {
		Long ID = 2L;

		public Long getID() {
			return ID;
		}
	}

	public static class Item {
		String name = "pen";
		String note;
		String empty = "";
		Owner owner = new Owner();
		Owner seller = new Owner();
		Shop shop = new Shop();

		public String getName() {
			return name;
		}

		public String getNote() {
			return note;
		}

		public String getEmpty() {
			return empty;
		}

		public Owner getOwner() {
			return owner;
		}

		public Owner getSeller() {
			return seller;
		}

		public Shop getShop() {
			return shop;
		}
	}

	@Test
	public void testParseRestrictions() {
		Map<String, Object> expected = new HashMap<String, Object>();
		expected.put("name", "pen");
		expected.put("owner.id", 1L);
		expected.put("seller.id", 1L);
		expected.put("shop.id", 2L);
		assertEquals(expected, ScannerHibernateEntity.parseRestrictions(new Item()));

		expected.remove("shop.id");
		expected.put("shop.ID", 2L);
		// When the filter argument is null and both flags are true, the expected map keeps the
		// getter's spelling, so Shop's id appears as shop.ID.
		assertEquals(expected, ScannerHibernateEntity.parseRestrictions(null, new Item(), true, true));
	}
}
