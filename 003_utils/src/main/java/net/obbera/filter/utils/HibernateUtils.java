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
	
	@SuppressWarnings( { "unchecked" })
	public static Criteria buildCriteria(Filter filter,Session session,Class persistentClass){
		return buildCriteria(filter.getRestrictions(),session, persistentClass);
	}

	@SuppressWarnings( { "unchecked", "incomplete-switch" })
	public static Criteria buildCriteria(Map<String, Object> filter,Session session,Class persistentClass){
		Criteria criteria =  session.createCriteria(persistentClass);
		for (Map.Entry<String, Object> restriction : filter.entrySet()) {
			/* utilizo solo si el valor es una coleccion */
			if (restriction.getValue() instanceof Collection) {
				// Branch order matters: a null value fails every instanceof test and must reach
				// isNull before the final else calls toString on it.
				criteria.add(Restrictions.in(restriction.getKey(),
						(Collection<Object>) restriction.getValue()));
			}/* utilizo restriccion para un rango */
			else if (restriction.getValue() instanceof Object[]) {
				Object[] obj = (Object[]) restriction.getValue();
				// Other lengths add nothing: {1, 5} becomes between 1 and 5, {1} is dropped.
				if(obj.length == 2)
					criteria.add(Restrictions.between(restriction.getKey(), obj[0], obj[1]));
			} else if (restriction.getValue() == null) {
				criteria.add(Restrictions.isNull(restriction.getKey()));
			} /* utilizo restriccion like */
			else if (restriction.getValue() instanceof String
					&& !restriction.getValue().toString().contains(Filter.IGNORE)) {
				// Trimmed prefix match ignoring case: " ab " gives ilike 'ab%'. A string holding
				// Filter.IGNORE skips this and the final else, adding nothing.
				criteria
						.add(Restrictions.ilike(restriction.getKey(), restriction
								.getValue().toString().trim(),
								MatchMode.START));
			} else if (restriction.getValue() instanceof Like) {
				Like like = (Like) restriction.getValue();
				switch(like.getLikeMode()){
					case START:{
						criteria
						.add(Restrictions.ilike(restriction.getKey(), restriction
								.getValue().toString().trim(),
								MatchMode.START));
						break;
					}
					case ANYWHERE:{
						criteria
						.add(Restrictions.ilike(restriction.getKey(), restriction
								.getValue().toString().trim(),
								MatchMode.ANYWHERE));
						break;
					}
					default:{
						criteria
						.add(Restrictions.ilike(restriction.getKey(), restriction
								.getValue().toString().trim(),
								MatchMode.END));
						break;	
					}
				}
			} else if (restriction.getValue() instanceof Order) {
				Order order = (Order) restriction.getValue();
				// Order.ASC sorts ascending, any other value descending; several Order entries apply
				// in map iteration order.
				switch(order.getTipoOrder()){
					case Order.ASC:{
						criteria.addOrder(org.hibernate.criterion.Order.asc(order.getName()));
						break;
					}
					default:{
						criteria.addOrder(org.hibernate.criterion.Order.desc(order.getName()));
						break;	
					}
				}
			} 
			/* utilizo restriccion para un rango */
			else if (restriction.getValue() instanceof Range) {
				/*
				 * Solo debe haber una instancia de esta clase en el filtro
				 */
				Range range = (Range) restriction.getValue();
				if (range != null) {
					// next() runs after the current bounds are applied, so each build moves the
					// range on.
					criteria.setMaxResults(range.getFinalNumber() - range.getInitialNumber());
					criteria.setFirstResult(range.getInitialNumber());
					range.next();
				}
			} else {
				if (!restriction.getValue().toString().contains(Filter.IGNORE))
					/* utilizo restriccion Equals por defecto */
					criteria.add(Restrictions.eq(restriction.getKey(),
							restriction.getValue()));
			}
		}
		return criteria;
	}
}
