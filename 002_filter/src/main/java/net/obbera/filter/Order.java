/*
 * Holds a property name and a short type code; the ASC and DESC constants supply 0 and 1 as its
 * values.
 */
package net.obbera.filter;

public class Order {

	public static final short ASC = 0;

	public static final short DESC = 1;

	private String name;

	private short tipoOrder;

	public Order(final String name, final short tipoOrder) {
		this.name = name;
		this.tipoOrder = tipoOrder;
	}

	public String getName() {
		return name;
	}

	public void setName(final String name) {
		this.name = name;
	}

	public short getTipoOrder() {
		return tipoOrder;
	}

	public void setTipoOrder(final short tipoOrder) {
		this.tipoOrder = tipoOrder;
	}

}
