/*
 * Builds a filter from an entity by reading each declared field through its getter and adding
 * non-null values as restrictions. Scalar values go in under the field name; a nested object
 * either contributes its id as field.id or, one level deep, all its own restrictions as
 * field.subfield.
 */
package net.obbera.filter.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import net.obbera.filter.Filter;
import net.obbera.filter.FilterHashMapImpl;

public abstract class ScannerHibernateEntity {

	/**
	 * 
	 * Parse as restrições populando em um filter
	 * 
	 * @param entity
	 */
	public static Filter parseRestrictions(final Object entity) {
		// Uses a new filter and adds only the ids of nested objects.
		return parseRestrictions(null, entity, true, false);
	}

	/**
	 * 
	 * 
	 * @param filtro
	 * @param entity
	 */
	public static Filter parseRestrictions(final Filter filtro, final Object entity) {
		return parseRestrictions(filtro, entity, true, false);
	}

	/**
	 * 
	 * 
	 * @param filter
	 * @param entity
	 * @param parseIdSecondLevel
	 * @param parseSecondLevel
	 */
	public static Filter parseRestrictions(Filter filter, final Object entity, final boolean parseIdSecondLevel, final boolean parseSecondLevel) {
		if (filter == null) {
			// A null filter is replaced by a new one, so callers may pass null and use the return
			// value.
			filter = new FilterHashMapImpl();
		}

		Method method;
		// Only fields declared on the entity's own class are scanned, not those of its
		// superclasses.
		Field[] fields = entity.getClass().getDeclaredFields();

		for (Field field : fields) {
			try {
				// A field without a matching public getter throws here and is skipped by the catch
				// below.
				method = entity.getClass().getMethod(generateNameGetMethod(field.getName()));

				Object result = method.invoke(entity);


				if (result == null) {
					continue;
				}
				
				boolean isPrimitive = isPrimitive(result);
				// Nested values are flattened one level under their field name, e.g. address gives
				// address.street; the recursive call passes false, so it never goes deeper.
				if (!isPrimitive && parseSecondLevel) {
					Filter secondLevelFilter = parseRestrictions(null, result, parseIdSecondLevel, false);

					for (Map.Entry<String, Object> entry : secondLevelFilter.getRestrictions().entrySet()) {
						filter.addRestriction(field.getName() + "." + entry.getKey(), entry.getValue());
					}
				} else if (!isPrimitive && parseIdSecondLevel) {
					parseIDSInFilter(entity, filter, field, result);
				} else {
					// Values whose toString is empty, such as an empty string, add no restriction.
					if (!result.toString().isEmpty()) {
						filter.addRestriction(field.getName(), result);
					}
				}
			} catch (Exception e) {
				// Any failure on one field, from lookup, invocation or a nested read, skips that
				// field and scanning goes on.
				continue;
			}
		}

		return filter;
	}

	private static void parseIDSInFilter(final Object entity, final Filter filter, final Field field, final Object result) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {
		Method methodResult;
		Object id;

		try {
			// Tries getId first and falls back to getID; either way the value is stored under
			// field.id, and a null id adds nothing.
			methodResult = result.getClass().getMethod(generateNameGetMethod("id"));
			id = methodResult.invoke(result);

			if (id != null) {
				filter.addRestriction(field.getName() + ".id", id);
			}
		} catch (NoSuchMethodException nsmE) {
			methodResult = result.getClass().getMethod(generateNameGetMethod("ID"));
			id = methodResult.invoke(result);

			if (id != null) {
				filter.addRestriction(field.getName() + ".id", id);
			}
		}
	}

	protected static String generateNameGetMethod(final String nameField) {
		// Capitalises the first letter, so name gives getName; an empty name throws
		// StringIndexOutOfBoundsException.
		return "get" + nameField.substring(0, 1).toUpperCase() + nameField.substring(1);
	}

	protected static String generateNameObject(final String name) {
		// Lowercases the first letter, so Customer gives customer.
		return name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	/**
	 * Treats numbers, strings, dates, calendars and booleans as scalar values; any other object
	 * counts as nested.
	 */
	public static boolean isPrimitive(final Object obj) {

		if (obj instanceof Number) { return true; }
		if (obj instanceof String) { return true; }
		if (obj instanceof Date) { return true; }
		if (obj instanceof Calendar) { return true; }
		if (obj instanceof Boolean) { return true; }

		return false;
	}
}
