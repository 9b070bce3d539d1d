/*
 * Checks that each FactoryFilter.createFilter overload returns a filter holding only what it was
 * given. The no-argument overload gives an empty filter. It also checks that toString renders HQL
 * for the representation class.
 */
package net.obbera.filter.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.obbera.filter.FilterHashMapImpl;
import net.obbera.filter.LikeMode;
import net.obbera.filter.Order;
import net.obbera.filter.Range;
import net.obbera.filter.RangeSimpleImpl;

import org.junit.Test;

public class TestFactoryFilter {

	@Test
	public void testCreateFilter() {
		assertTrue(FactoryFilter.createFilter().isEmpty());
		assertEquals("pen", ((FilterHashMapImpl) FactoryFilter.createFilter("name", "pen")).getRestriction("name"));
		Range range = new RangeSimpleImpl(0, 2);
		assertEquals(range, FactoryFilter.createFilter(range).getRange());
		Order order = new Order("name", Order.ASC);
		assertEquals(asList(order), ((FilterHashMapImpl) FactoryFilter.createFilter(order)).getOrders());
	}

	@Test
	public void testToHQL() {
		FilterHashMapImpl filter = (FilterHashMapImpl) FactoryFilter.createFilter("name", "pen");
		filter.changeLikeMode("name", LikeMode.START);
		filter.setRepresentationClass(Order.class);
		// The expected text uses the representation class Order with alias o and renders the name
		// restriction as o.name = pen.
		assertEquals("select * from Order o where 1=1 and o.name = pen", filter.toString());
	}
}
