/*
 * Defines a query filter that is itself a map from property names to restriction values, and also
 * carries sort orders, a result range and the entity class it targets.
 */
package net.obbera.filter;

import java.util.Map;

public interface Filter extends Map<String, Object> {
	String IGNORE = "#FILTER_IGNORE#";

	void addRestriction(String key, Object object);

	void addRestriction(String key, Object object, LikeMode likeMode);

	void addOrder(Order order);

	void setRange(Range range);

	void changeLikeMode(String key, LikeMode likeMode);

	
	Map<String, Object> getRestrictions();

	boolean isEmpty();

	Range getRange();

	void clean();

	Class<?> getRepresentationClass();

	void setRepresentationClass(Class<?> representationClass);
}
