/*
 * Tests the start, final number, limit and next step of RangeLimitImpl.
 */
package net.obbera.filter;

import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;

public class TestRangeLimitImpl {
	
	
	@Before
	public void setUp() throws Exception {
	}

	@Test
	public void testRangeLimitImpl() {
		try{
		new RangeLimitImpl(0, 2);
		}catch(Exception e){
			fail("Ocorreu um erro ao instancias o RangeLimitImpl. Erro:"+e.getMessage());
		}
	}

	@Test
	public void testGetInitialNumber() {
		RangeLimitImpl r = new RangeLimitImpl(0, 2);
		if(r.getInitialNumber()!=0)
			fail("Valor incorreto");
	}

	@Test
	public void testGetFinalNumber() {
		RangeLimitImpl r = new RangeLimitImpl(0, 2);
		if(r.getFinalNumber()!=2)
			fail("Valor incorreto");
		
		r = new RangeLimitImpl(4, 6);
		// The expected final number is the start plus the limit: 4 + 6 = 10.
		if(r.getFinalNumber()!=10)
			fail("Valor incorreto");
		
	}

	@Test
	public void testGetLimit() {
		RangeLimitImpl r = new RangeLimitImpl(0, 2);
		if(r.getFinalNumber()!=2)
			fail("Valor incorreto");
		
		r = new RangeLimitImpl(3, 6);
		// The limit is expected to stay the second constructor argument whatever the start.
		if(r.getLimit()!=6)
			fail("Valor incorreto");
		
	}

	@Test
	public void testNext() {
		RangeLimitImpl r = new RangeLimitImpl(0, 2);
		r.next();
		// After next, the start is expected to move past the old final number, from 2 to 3, and
		// the final number to become 3 + 2 = 5, with the limit unchanged at 2.
		if(r.getInitialNumber()!=3)
			fail("Valor incorreto");
		if(r.getFinalNumber()!=5)
			fail("Valor incorreto");
		if(r.getLimit()!=2)
			fail("Valor incorreto");
		
	}
}
