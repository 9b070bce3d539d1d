/*
 * Keeps every restriction, order and the paging range as entries of one HashMap, so clean, size
 * and toHQL all see them together. Orders are stored under generated keys and are found again by
 * value type, not by key.
 */
package net.obbera.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterHashMapImpl extends HashMap<String, Object> implements Filter {
	private static final long serialVersionUID = 6306840683711997562L;
	private Class<? extends Object> representationClass;

	public FilterHashMapImpl() {
		// Starts with an initial capacity of six.
		super(6);
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public void addRestriction(String key, Object object) {
		super.put(key, object);
	}

	@Override
	public void addRestriction(String key, Object object, LikeMode likeMode) {
		// The value is wrapped so HibernateUtils takes the like branch; a later call with the same
		// key replaces it.
		super.put(key, new Like(object, likeMode));
	}

	@Override
	public void changeLikeMode(String key, LikeMode likeMode) {
		Object obj = super.get(key);
		if (obj == null)
			return;
		// Unwrap first so a Like never ends up wrapping another Like.
		if (obj instanceof Like)
			obj = ((Like) obj).getValue();
		// A null mode turns the entry back into its bare value.
		if (likeMode != null)
			super.put(key, new Like(obj, likeMode));
		else
			super.put(key, obj);
	}

	@Override
	public Map<String, Object> getRestrictions() {
		return this;
	}

	@Override
	public void setRange(Range range) {
		super.put("range", range);
	}

	@Override
	public Range getRange() {
		return (Range) super.get("range");
	}

	@Override
	public void addOrder(Order ordination) {
		// Keys follow the current order count: the first order gets ordination0, the second
		// ordination1.
		super.put("ordination" + getOrders().size(), ordination);
	}

	public void clean() {
		super.clear();

	}

	public List<Order> getOrders() {
		List<Order> orderList = new ArrayList<Order>();
		for (Iterator<Entry<String, Object>> iterator = super.entrySet().iterator(); iterator.hasNext();) {
			Entry<String, Object> entry = iterator.next();
			if (entry.getValue() instanceof Order)
				orderList.add((Order) entry.getValue());
		}
		return orderList;
	}

	public Object getRestriction(String key) {
		return super.get(key);
	}

	public String toString() {
		return toHQL();
	}

	public Class<? extends Object> getRepresentationClass() {
		return representationClass;
	}

	public void setRepresentationClass(Class<? extends Object> representationClass) {
		this.representationClass = representationClass;
	}

	public String toHQL() {
		StringBuilder sb = new StringBuilder();
		// The alias is the lowercased first letter of the class name, e.g. FilterHashMapImpl gives
		// " f"; it is empty when no class is set.
		String alias = (representationClass != null ? " " + representationClass.getSimpleName().charAt(0) : "").toLowerCase();
		sb.append("select * from " + (representationClass != null ? representationClass.getSimpleName() : "unknown") + alias + " where 1=1");
		Iterator<String> it = super.keySet().iterator();
		String igual = " = ";
		String and = " and ";
		// Turns " f" into "f." so each key becomes a qualified property.
		if (!alias.isEmpty())
			alias = (alias + ".").trim();
		while (it.hasNext()) {
			String key = it.next();
			// Every entry, range and orders included, is appended with its toString value
			// unquoted.
			sb.append(and + alias + key + igual + super.get(key));
		}
		return sb.toString();
	}

}
