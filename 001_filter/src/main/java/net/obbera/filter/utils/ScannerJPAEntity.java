package net.obbera.filter.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import javax.persistence.Embeddable;
import javax.persistence.Id;

import net.obbera.filter.Filter;
import net.obbera.filter.FilterHashMapImpl;

public abstract class ScannerJPAEntity {

	/**
	 * Only fields declared on the entity's own class are read, each through a public get-prefixed
	 * getter, and any exception skips that field.
	 */
	public static Filter parseRestrictions(Object entity) {

		// Mapa atributos do Objeto para de filtro
		FilterHashMapImpl filter = new FilterHashMapImpl();
		filter.setRepresentationClass(entity.getClass());

		// Loop em cima dos atributos.
		Field[] fields = entity.getClass().getDeclaredFields();
		for (Field field : fields) {
			try {
				// Tenta pegar seu metodo get para verificar se o valor do mesmo é null
				Method method = entity.getClass().getMethod(generateNameGetMethod(field.getName()));
				Object result = method.invoke(entity);

				// Nulls are skipped. Simple values whose text is empty, such as "", add no
				// restriction.
				if (result != null) {

					// Se o valor não é nulo e não é primitivo: objetos @Embeddable são lidos recursivamente.
					if (!isPrimitive(result)) {
						if (result.getClass().getAnnotation(Embeddable.class) != null) {
							Filter embeddedFilter = parseRestrictions(result);
							for (Map.Entry<String, Object> entry : embeddedFilter.getRestrictions().entrySet()) {
								// Keys are prefixed by the field name, e.g. field billing holding
								// an Address with field street gives
								// "billing.street".
								filter.addRestriction(field.getName() + "." + entry.getKey(), entry.getValue());
							}
						} else
							// Verificar a possibilidade de trata o uso de varios cod para a anotação @Id
							parseIDSInFilter(entity, filter, field, result);

					} else // Senão ele atribui esse valor a algum campo do filtro.
					if (!result.toString().isEmpty())
						filter.addRestriction(field.getName(), result);
				}
			} catch (Exception e) {
				// Caso ocorra um erro de reflexão, o metodo get do atributo não está sendo encontrado.
			}
		}
		return filter;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void parseIDSInFilter(Object entity, Filter filter, Field field, Object result) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException, SecurityException, NoSuchMethodException {
		boolean foundId = false;
		for (Field fieldResult : result.getClass().getDeclaredFields()) {
			if (fieldResult.getAnnotation(Id.class) != null) {
				Method method = entity.getClass().getMethod(generateNameGetMethod(field.getName()));
				Object value = method.invoke(entity);
				filter.addRestriction(field.getName(), value);
				foundId = true;
				break;
			}
		}
		if (!foundId)
			try {
				Method methodResult = result.getClass().getMethod(generateNameGetMethod("id"));
				Object id = methodResult.invoke(result);
				if (id != null) {
					filter.addRestriction(field.getName() + ".id", id);
				}
			} catch (NoSuchMethodException e) {
				// CASO DÊ ERRO AQUI. SIGNIFICA QUE O OBJETO TAMBÉM NAO POSSUI O METODO ID.
			}
	}

	protected static String generateNameGetMethod(String nameField) {
		String nMetodo = "get";
		// "name" gives "getName"; an empty name would throw.
		nMetodo += nameField.substring(0, 1).toUpperCase();
		nMetodo += nameField.substring(1);
		return nMetodo;
	}

	protected static String generateNameObject(String name) {
		String nObject = "";
		// "Address" gives "address".
		nObject += name.substring(0, 1).toLowerCase();
		nObject += name.substring(1);
		return nObject;
	}

	/**
	 * Enums and Character are not in this list, so they are treated as related objects.
	 */
	public static boolean isPrimitive(Object obj) {
		if (obj instanceof Number) {
			return true;
		}
		if (obj instanceof String) {
			return true;
		}
		if (obj instanceof Date) {
			return true;
		}
		if (obj instanceof Calendar) {
			return true;
		}
		if (obj instanceof Boolean) {
			return true;
		}
		return false;
	}

}
