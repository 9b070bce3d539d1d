/*
 * Turns a filter map into a Hibernate Criteria for the given persistent class, choosing one
 * restriction per entry from the value's type. Each entry passes through the type checks in a
 * fixed order and the first match wins, ending with plain equality.
 */
package net.obbera.filter.utils;

import java.util.Collection;
import java.util.Map;

import net.obbera.filter.Filter;
import net.obbera.filter.Like;
import net.obbera.filter.Order;
import net.obbera.filter.Range;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;

public class HibernateUtils {

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Criteria buildCriteria(Filter filter, Session session, Class persistentClass) {
		return buildCriteria(filter.getRestrictions(), session, persistentClass);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static Criteria buildCriteria(Map<String, Object> filter, Session session, Class persistentClass) {
		Criteria criteria = session.createCriteria(persistentClass);

		for (Map.Entry<String, Object> restriction : filter.entrySet()) {

			// A collection becomes an in clause over its elements.
			if (restriction.getValue() instanceof Collection) {
				criteria.add(Restrictions.in(restriction.getKey(), (Collection<?>) restriction.getValue()));
				continue;
			}

			if (restriction.getValue() instanceof Object[]) {
				Object obj[] = (Object[]) restriction.getValue();
				// A two-element array gives a between on both bounds; arrays of any other length
				// add nothing.
				if (obj.length == 2)
					criteria.add(Restrictions.between(restriction.getKey(), obj[0], obj[1]));
				continue;
			}

			// Handled before any call on the value, since the string and fallback checks call
			// toString and would throw on null.
			if (restriction.getValue() == null) {
				criteria.add(Restrictions.isNull(restriction.getKey()));
				continue;
			}

			// Plain strings match case-insensitively as a trimmed prefix, e.g. " ana " matches
			// "Anabela".
			if (restriction.getValue() instanceof String && !restriction.getValue().toString().contains(Filter.IGNORE)) {
				criteria.add(Restrictions.ilike(restriction.getKey(), restriction.getValue().toString().trim(), MatchMode.START));
				continue;
			}

			if (restriction.getValue() instanceof Like) {
				Like like = (Like) restriction.getValue();
				// END and any mode not listed fall to suffix matching.
				switch (like.getLikeMode()) {
					case ANYWHERE:
						criteria.add(Restrictions.ilike(restriction.getKey(), restriction.getValue().toString().trim(), MatchMode.ANYWHERE));
						break;
					case START:
						criteria.add(Restrictions.ilike(restriction.getKey(), restriction.getValue().toString().trim(), MatchMode.START));
						break;
					case END:
					default:
						criteria.add(Restrictions.ilike(restriction.getKey(), restriction.getValue().toString().trim(), MatchMode.END));
						break;
				}

				continue;
			}

			if (restriction.getValue() instanceof Order) {
				Order order = (Order) restriction.getValue();
				switch (order.getTipoOrder()) {
					// Order.ASC sorts ascending; any other value sorts descending.
					case Order.ASC:
						criteria.addOrder(org.hibernate.criterion.Order.asc(order.getName()));
						break;
					default:
						criteria.addOrder(org.hibernate.criterion.Order.desc(order.getName()));
						break;
				}

				continue;
			}

			if (restriction.getValue() instanceof Range) {
				// Both bounds are read before next is called, e.g. a range from 0 to 2 fetches at
				// most 2 rows starting at row 0.
				Range range = (Range) restriction.getValue();
				if (range != null) {
					criteria.setMaxResults(range.getFinalNumber() - range.getInitialNumber());
					criteria.setFirstResult(range.getInitialNumber());
					// Moves the caller's range object on, so a second build from the same filter
					// uses whatever values next leaves.
					range.next();
				}
				continue;
			}

			// Any other value is compared by equality unless its text contains the ignore marker.
			if (!restriction.getValue().toString().contains(Filter.IGNORE))
				criteria.add(Restrictions.eq(restriction.getKey(), restriction.getValue()));
		}
		return criteria;
	}
}
