/*
 * Keeps restrictions, the range and the sort orders together as entries of one HashMap, so any map
 * operation sees all of them. toHQL turns every entry into an equality clause on an alias taken
 * from the representation class.
 */
package net.obbera.filter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FilterHashMapImpl extends HashMap<String, Object> implements Filter {


	

	private static final long	serialVersionUID	= 6306840683711997562L;

	private Class<?>			representationClass;

	public FilterHashMapImpl() {
		// Starts with room for 6 entries; the map still grows past that.
		super(6);
	}

	@Override
	public boolean isEmpty() {
		return super.isEmpty();
	}

	@Override
	public void addRestriction(String name, Object value) {
		put(name, value);
	}

	@Override
	public void addRestriction(String name, Object value, final LikeMode likeMode) {
		// Wraps the value in a Like so its match mode is kept with it.
		put(name, new Like(value, likeMode));
	}

	@Override
	public void changeLikeMode(final String name, final LikeMode likeMode) {
		// A missing key, or one mapped to null, leaves the filter unchanged.
		Object obj = get(name);

		if (obj == null) { return; }

		if (obj instanceof Like) {
			// Unwraps an existing Like first, so the new mode replaces the old one instead of
			// nesting inside it.
			obj = ((Like) obj).getValue();
		}

		if (likeMode != null) {
			put(name, new Like(obj, likeMode));
		} else {
			put(name, obj);
		}
	}

	@Override
	public Map<String, Object> getRestrictions() {
		// Returns the filter itself, so the result also holds the range and order entries.
		return this;
	}

	@Override
	public void setRange(Range range) {
		put("range", range);
	}

	@Override
	public Range getRange() {
		return (Range) super.get("range");
	}

	@Override
	public void addOrder(final Order ordenacao) {
		// Keys come from the current count of Order values, so two calls store ordination0 and
		// then ordination1.
		put("ordination" + getOrders().size(), ordenacao);
	}

	@Override
	public void clean() {
		super.clear();
	}

	public List<Order> getOrders() {
		List<Order> ordenadores = new ArrayList<Order>();

		for (Entry<String, Object> entry : entrySet()) {
			if (entry.getValue() instanceof Order) {
				ordenadores.add((Order) entry.getValue());
			}
		}

		return ordenadores;
	}

	public Object getRestriction(final String key) {
		return super.get(key);
	}

	@Override
	public String toString() {

		return toHQL();
	}

	@Override
	public Class<?> getRepresentationClass() {
		return this.representationClass;
	}

	@Override
	public void setRepresentationClass(final Class<?> representationClass) {
		this.representationClass = representationClass;
	}

	public String toHQL() {
		StringBuilder sb = new StringBuilder();
		// Takes the lowercased first letter of the class's simple name: Customer gives " c"; with
		// no class the alias is empty.
		String alias = (this.representationClass != null ? " " + this.representationClass.getSimpleName().charAt(0) : "").toLowerCase();
		sb.append("select * from " + (this.representationClass != null ? this.representationClass.getSimpleName() : "unknown") + alias + " where 1=1");
		Iterator<String> it = super.keySet().iterator();
		String igual = " = ";
		String and = " and ";
		String key = "";

		if (!alias.isEmpty()) {
			// Trimming drops the leading space, so " c" becomes "c." as the column prefix.
			alias = (alias + ".").trim();
		}
		
		while (it.hasNext()){
			key = it.next();
			// Every entry is appended through its value's toString, range and orders included, in
			// the map's unspecified iteration order.
			sb.append(and + alias + key + igual + super.get(key));
		}
		
		return sb.toString();
	}
}
