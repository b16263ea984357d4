package com.MileTix.meta;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Modifier;

import org.junit.Test;

public class TransferRulesTest {

	@Test
	public void roseNamesAndColumnTypesBecomeWhatTOPLinkWrites() {
		assertEquals("java.util.Vector", DBTypeConversion.convertToSimpleName("Logical View::java::util::Vector"));
		assertEquals("shop", DBTypeConversion.convertToSimpleName("Logical View::shop"));
		assertEquals("int", DBTypeConversion.convertToSimpleName("int"));

		assertEquals("INTEGER", DBTypeConversion.TransferDBType("INT"));
		assertEquals("CHAR", DBTypeConversion.TransferDBType("character"));
		assertEquals("VARCHAR", DBTypeConversion.TransferDBType("CHARACTER VARYING"));
		assertEquals("DECIMAL", DBTypeConversion.TransferDBType("NUMERIC"));
		assertEquals("DECIMAL", DBTypeConversion.TransferDBType("DEC"));
		assertEquals("TIMESTAMP", DBTypeConversion.TransferDBType("TIMESTAMP"));

		assertEquals("getFullName", DBTypeConversion.replaceSpace(" get Full\tName "));
	}

	@Test
	public void modifierFlagsExcludeTheirOpposites() {
		TransferModifier modifier = new TransferModifier(0);
		modifier.setPrivate(true);
		modifier.setPublic(true);
		assertEquals(Modifier.PUBLIC, modifier.getCode());

		modifier.setFinal(true);
		modifier.setStatic(true);
		modifier.setAbstract(true);
		assertEquals(Modifier.PUBLIC | Modifier.ABSTRACT, modifier.getCode());

		modifier.setFinal(true);
		assertEquals(Modifier.PUBLIC | Modifier.FINAL, modifier.getCode());
		modifier.setVolatile(true);
		assertEquals(Modifier.PUBLIC | Modifier.VOLATILE, modifier.getCode());

		modifier.setPackage(true);
		assertEquals(Modifier.VOLATILE, modifier.getCode());
		modifier.setVolatile(false);
		assertEquals(0, modifier.getCode());
	}
}
