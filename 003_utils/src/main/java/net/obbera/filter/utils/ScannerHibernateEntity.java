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
	 * Metodo para generar un filtro a partir de los getters de la entidad; de
	 * los atributos no primitivos se toma su id, y los que no se pueden leer
	 * se ignoran.
	 */
	public static Filter parseRestrictions(Object entity) {
		return parseRestrictions(null,entity, true, false);
	}

	public static Filter parseRestrictions(Filter filter,Object entity) {
		return parseRestrictions(filter, entity, true, false);
	}

	public static Filter parseRestrictions(Filter filter,Object entity,
			boolean parseIdSecondLevel, boolean parseSecondLevel) {
		if(filter == null)
			filter = new FilterHashMapImpl();
		// Only fields declared on the entity's own class are scanned; a field with no public
		// getter, or whose getter throws, is skipped by the catch.
		Field[] fields = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				/* obtengo el valor de la propiedad */
				Method method = entity.getClass().getMethod(
						generateNameGetMethod(field.getName()));
				Object result = method.invoke(entity);
				/* si el valor es nulo, ignoro */
				if (result != null) {
					/*
					 * si el valor no es primitivo y se decidio parsear un
					 * segundo nivel, se agrega cada elemento; si solo se pidio
					 * el id, se agrega el id; si es primitivo se agrega el valor.
					 */
					boolean isPrimitive = isPrimitive(result);
					// The nested call passes false, so recursion stops at one level; keys use the
					// field name, e.g. field buyer holding a Customer yields "buyer.name".
					if (!isPrimitive && parseSecondLevel) {
						/*
						 * si se parsea un segundo nivel se pide al otro objeto
						 * que parse toda su informacion
						 */
						Filter secondLevelFilter = parseRestrictions(null,result,
						        parseIdSecondLevel, false);
						/* agrego toda la informacion */
						for (Map.Entry<String, Object> entry : secondLevelFilter.getRestrictions()
						        .entrySet()) {
							filter.addRestriction(field.getName()
							        + "." + entry.getKey(), entry.getValue());
						}
						/*
						 * si no se parsea el siguiente nivel, es posible
						 * obtener el id directamente, en caso de que se haya
						 * especificado en los parametros del metodo
						 */
					} else if (!isPrimitive && parseIdSecondLevel) {
						// A standard collection is not primitive and has no getId, so it is
						// skipped here.
						parseIDSInFilter(entity,filter, field, result);						
					} else {
						// With both flags false, non-primitive values land here too and are added
						// as objects; an empty string is skipped.
						if(!result.toString().isEmpty())
							filter.addRestriction(field.getName(),result);
					}
				}
			} catch (Exception e) {
				// ignore field
			}
		}
		return filter;
	}

	/**
	 * Agrega al filtro el id del objeto relacionado, obtenido con getId o,
	 * si no existe, con getID.
	 */
	private static void parseIDSInFilter(Object entity,Filter filter, Field field,
	        Object result) throws IllegalArgumentException,
	        IllegalAccessException, InvocationTargetException, SecurityException,
	        NoSuchMethodException {
		// getId is tried first, then getID; if neither exists the exception reaches the caller's
		// catch and the field adds nothing.
		try {
			Method methodResult = result.getClass().getMethod(
					generateNameGetMethod("id"));
			Object id = methodResult.invoke(result);
			if (id != null)
				filter.addRestriction(field.getName()
				        + ".id", id);
		} catch (NoSuchMethodException nsmE) {
			Method methodResult = result.getClass().getMethod(
					generateNameGetMethod("ID"));
			Object id = methodResult.invoke(result);
			if (id != null)
				filter.addRestriction(field.getName()
				        + ".id", id);
		}
	}

	protected static String generateNameGetMethod(String nameField) {
		// "name" gives "getName"; a boolean read only through isX has no such getter and is
		// skipped.
		return "get" + nameField.substring(0, 1).toUpperCase()
		        + nameField.substring(1);
	}

	protected static String generateNameObject(String name) {
		return name.substring(0, 1).toLowerCase() + name.substring(1);
	}

	/* verifica si un objeto es primitivo */
	public static boolean isPrimitive(Object obj) {
		if (obj instanceof Number)
			return true;
		if (obj instanceof String)
			return true;
		if (obj instanceof Date)
			return true;
		if (obj instanceof Calendar)
			return true;
		if (obj instanceof Boolean)
			return true;
		return false;
	}
}
