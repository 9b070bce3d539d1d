/*
 * Static helpers that build a FilterHashMapImpl, optionally seeded with one restriction, a range
 * or an order. Each seeded variant starts from the no-argument createFilter and then calls the
 * matching Filter method.
 */
package net.obbera.filter.utils;

import net.obbera.filter.Filter;
import net.obbera.filter.FilterHashMapImpl;
import net.obbera.filter.Order;
import net.obbera.filter.Range;

public abstract class FactoryFilter {

	
	public static Filter createFilter(final String name, final Object value) {
		Filter filter = FactoryFilter.createFilter();
		filter.addRestriction(name, value);
		return filter;
	}

	public static Filter createFilter(final Range range) {
		Filter filter = FactoryFilter.createFilter();
		filter.setRange(range);
		return filter;
	}

	public static Filter createFilter(final Order order) {
		Filter filter = FactoryFilter.createFilter();
		filter.addOrder(order);
		return filter;
	}
	
	public static Filter createFilter() {
		return new FilterHashMapImpl();
	}
}
