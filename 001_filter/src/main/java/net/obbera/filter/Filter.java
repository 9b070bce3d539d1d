/*
 * Declares a string-keyed map of query restrictions plus like matching, ordering and paging.
 */
package net.obbera.filter;

import java.util.Map;

public interface Filter extends Map<String, Object> {
	/**
	 * Values whose text contains this marker are skipped when criteria are built.
	 */
	String IGNORE = "#FILTER_IGNORE#";

	public void addRestriction(String key, Object object);

	public void addRestriction(String key, Object object, LikeMode likeMode);

	public void addOrder(Order ordination);

	public void setRange(Range range);

	public void changeLikeMode(String key, LikeMode likeMode);

	public Map<String, Object> getRestrictions();

	public boolean isEmpty();

	public Range getRange();

	public void clean();

}
