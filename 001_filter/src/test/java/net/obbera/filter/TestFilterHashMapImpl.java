/*
 * Unit tests for FilterHashMapImpl that build a fresh filter per case and fail on an unexpected
 * size, value or like mode. Several tests only call a method and pass as long as nothing is
 * thrown.
 */
package net.obbera.filter;

import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

public class TestFilterHashMapImpl {

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void testIsEmpty() {
		// A new filter holds no entries, so isEmpty must be true.
		FilterHashMapImpl f = new FilterHashMapImpl();
		if (!f.isEmpty())
			fail("Filtro está vazio. Resultado invalido.");
	}

	@Test
	public void testFilterHashMapImpl() {
		try {
			// Passes unless the constructor throws anything, errors included.
			new FilterHashMapImpl();
		} catch (Throwable e) {
			fail("Erro invalido para o  contrutor");
		}
	}

	@Test
	public void testAddRestriction() {
		FilterHashMapImpl f = new FilterHashMapImpl();
		// No assertion: the test passes whenever addRestriction returns.
		f.addRestriction("nome", "joao.souza");
	}

	@Test
	public void testGetRestrictions() {
		FilterHashMapImpl f = new FilterHashMapImpl();
		f.addRestriction("nome", "joao.souza");

		// getRestriction returns the raw stored value, which here is the plain string.
		Object result = f.getRestriction("nome");
		if (!result.equals("joao.souza"))
			fail("Resultado invalido");
	}

	@Test
	public void testSetRange() {
		FilterHashMapImpl f = new FilterHashMapImpl();
		// Only checks that storing a range does not throw.
		f.setRange(new RangeSimpleImpl(0, 2));
	}

	@Test
	public void testGetRange() {
		FilterHashMapImpl f = new FilterHashMapImpl();

		Range r = new RangeSimpleImpl(0, 2);
		f.setRange(r);

		// The range comes back from its fixed key and is compared with equals.
		if (!f.getRange().equals(r))
			fail("Resultado invalido");
	}

	@Test
	public void testAddOrder() {
		FilterHashMapImpl f = new FilterHashMapImpl();

		Order o1 = new Order("1", Order.ASC);
		Order o2 = new Order("2", Order.ASC);

		// The two orders land under ordination0 and ordination1, so neither overwrites the other.
		f.addOrder(o1);
		f.addOrder(o2);

		if (f.getOrders().size() != 2) {
			fail("Resultado invalido");
			return;
		}
	}

	@Test
	public void testChangeLikeMode() {
		FilterHashMapImpl f = new FilterHashMapImpl();

		// put is called directly, storing a Like without going through addRestriction.
		f.put("testeLike", new Like("valueLike", LikeMode.ANYWHERE));

		// Each change unwraps the current Like and rewraps its value, so the mode follows the last
		// call.
		f.changeLikeMode("testeLike", LikeMode.END);
		Like resp = (Like) f.get("testeLike");
		if (!resp.getLikeMode().equals(LikeMode.END))
			fail("Resultado invalido. Enum diferente do que era para ser");

		f.changeLikeMode("testeLike", LikeMode.START);
		resp = (Like) f.get("testeLike");
		if (!resp.getLikeMode().equals(LikeMode.START))
			fail("Resultado invalido. Enum diferente do que era para ser");

		f.changeLikeMode("testeLike", LikeMode.ANYWHERE);
		resp = (Like) f.get("testeLike");
		if (!resp.getLikeMode().equals(LikeMode.ANYWHERE))
			fail("Resultado invalido. Enum diferente do que era para ser");

	}

	@Test
	public void clean() {
		FilterHashMapImpl f = new FilterHashMapImpl();

		f.put("testeLike", new Like("valueLike", LikeMode.ANYWHERE));
		f.put("valor1", "valor1");
		f.put("valor2", "valor2");
		f.put("valor3", "valor3");
		f.put("valor4", "valor4");
		// The range is a map entry too, so clean must remove it along with the five others.
		f.setRange(new RangeSimpleImpl(0, 2));

		f.clean();
		if (f.size() > 0)
			fail("Resultado invalido. Deviria estar limpo.");
	}

	@Test
	public void addRestrictionStringObjectLikeMode() {
		FilterHashMapImpl f = new FilterHashMapImpl();

		f.addRestriction("testeLike", "valueObject", LikeMode.ANYWHERE);
		Like resp = (Like) f.get("testeLike");
		if (!resp.getLikeMode().equals(LikeMode.ANYWHERE))
			fail("Resultado invalido. Enum diferente do que era para ser");

		// The same key is reused, so each call replaces the previous Like.
		f.addRestriction("testeLike", "valueObject", LikeMode.START);
		resp = (Like) f.get("testeLike");
		if (!resp.getLikeMode().equals(LikeMode.START))
			fail("Resultado invalido. Enum diferente do que era para ser");

		f.addRestriction("testeLike", "valueObject", LikeMode.END);
		resp = (Like) f.get("testeLike");
		if (!resp.getLikeMode().equals(LikeMode.END))
			fail("Resultado invalido. Enum diferente do que era para ser");
	}

	@Test
	public void testGetOrders() {
		FilterHashMapImpl f = new FilterHashMapImpl();

		Order o1 = new Order("1", Order.ASC);
		Order o2 = new Order("2", Order.ASC);

		f.addOrder(o1);
		f.addOrder(o2);

		if (f.getOrders().size() != 2) {
			fail("Resultado invalido");
			return;
		}

		// getOrders walks the HashMap entry set, so this position check depends on the iteration
		// order of the two order keys.
		if (!f.getOrders().get(0).equals(o1))
			fail("Resultado invalido");

		if (!f.getOrders().get(1).equals(o2))
			fail("Resultado invalido");
	}

	@Test
	public void testGetRestriction() {
		FilterHashMapImpl f = new FilterHashMapImpl();
		f.addRestriction("nome", "joao.souza");

		Object result = f.getRestriction("nome");
		if (!result.equals("joao.souza"))
			fail("Resultado invalido");
	}

	@Test
	public void testToHQL() {
		FilterHashMapImpl f = new FilterHashMapImpl();
		f.addRestriction("nome1", "11111111");
		System.out.println(f.toHQL());
		// Without a representation class the table is unknown and the alias is empty, so the key
		// stays unqualified.
		if (!f.toHQL().equals("select * from unknown where 1=1 and nome1 = 11111111"))
			fail("Resultado invalido");

		f.setRepresentationClass(FilterHashMapImpl.class);
		System.out.println(f.toHQL());
		// With the class set, the alias is its lowercased initial f and keys become f.nome1.
		if (!f.toHQL().equals("select * from FilterHashMapImpl f where 1=1 and f.nome1 = 11111111"))
			fail("Resultado invalido");
	}

	@Test
	public void testSize() {
		FilterHashMapImpl f = new FilterHashMapImpl();
		f.addRestriction("nome", "joao.souza");
		f.addRestriction("nome", "joao.souza");
		f.addRestriction("nome1", "joao.souza");
		f.addRestriction("nome2", "joao.souza");
		f.addRestriction("nome3", "joao.souza");
		f.addRestriction("nome4", "joao.souza");
		f.addRestriction("nome5", "joao.souza");
		System.out.println(f.size());
		// The repeated nome key overwrites itself, leaving nome and nome1 to nome5: six entries.
		if (f.size() != 6)
			fail("Resultado invalido");
	}
}
