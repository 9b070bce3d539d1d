package net.obbera.filter;

public class Order {

	/**
	 * Direction is a short: ASC is 0 and DESC is 1; other values are stored unchecked.
	 */
	public static final short ASC = 0;

	public static final short DESC = 1;

	private String name;

	private short TIPO_ORDER;

	public Order(final String name, final short TIPO_ORDER) {
		this.name = name;
		this.TIPO_ORDER = TIPO_ORDER;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public short getTipoOrder() {
		return TIPO_ORDER;
	}

	public void setTipoOrder(final short TIPO_ORDER) {
		this.TIPO_ORDER = TIPO_ORDER;
	}

}
