/*
 * Checks three output rules in isolation: how DBTypeConversion translates names and column types,
 * how TransferModifier resolves flags that contradict each other, and the XML file TransferMapping
 * writes for a read-only mapping that goes through get and set methods.
 */
package com.MileTix.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TransferRulesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void roseNamesAndColumnTypesBecomeWhatTOPLinkWrites() {
		// The leading Logical View category is dropped and the remaining :: separators become
		// dots, so java::util::Vector gives java.util.Vector. A single segment stays as it is, and
		// a plain type passes through untouched.
		assertEquals("java.util.Vector", DBTypeConversion.convertToSimpleName("Logical View::java::util::Vector"));
		assertEquals("shop", DBTypeConversion.convertToSimpleName("Logical View::shop"));
		assertEquals("int", DBTypeConversion.convertToSimpleName("int"));

		// Synonyms collapse to one spelling regardless of case, as "character" shows, and a
		// canonical name such as TIMESTAMP passes through unchanged.
		assertEquals("INTEGER", DBTypeConversion.TransferDBType("INT"));
		assertEquals("CHAR", DBTypeConversion.TransferDBType("character"));
		assertEquals("VARCHAR", DBTypeConversion.TransferDBType("CHARACTER VARYING"));
		assertEquals("DECIMAL", DBTypeConversion.TransferDBType("NUMERIC"));
		assertEquals("DECIMAL", DBTypeConversion.TransferDBType("DEC"));
		assertEquals("TIMESTAMP", DBTypeConversion.TransferDBType("TIMESTAMP"));

		// Spaces and tabs are removed both inside the name and at its ends.
		assertEquals("getFullName", DBTypeConversion.replaceSpace(" get Full\tName "));
	}

	@Test
	public void modifierFlagsExcludeTheirOpposites() {
		TransferModifier modifier = new TransferModifier(0);
		modifier.setPrivate(true);
		// Setting public clears private, leaving only PUBLIC.
		modifier.setPublic(true);
		assertEquals(Modifier.PUBLIC, modifier.getCode());

		modifier.setFinal(true);
		modifier.setStatic(true);
		// Abstract clears the final and static flags set just before it.
		modifier.setAbstract(true);
		assertEquals(Modifier.PUBLIC | Modifier.ABSTRACT, modifier.getCode());

		// Final in turn clears abstract, and volatile then clears final.
		modifier.setFinal(true);
		assertEquals(Modifier.PUBLIC | Modifier.FINAL, modifier.getCode());
		modifier.setVolatile(true);
		assertEquals(Modifier.PUBLIC | Modifier.VOLATILE, modifier.getCode());

		// Package access clears public but leaves volatile.
		modifier.setPackage(true);
		assertEquals(Modifier.VOLATILE, modifier.getCode());
		modifier.setVolatile(false);
		assertEquals(0, modifier.getCode());
	}

	@Test
	public void aReadOnlyMappingThroughMethodsKeepsItsFlagsAndMethodsInItsFile() throws Exception {
		TransferMapping mapping = new TransferMapping("shop.Customer.email", "EMAIL");
		mapping.setReadonly("true");
		mapping.setMethodAccessing("true");
		mapping.setGetMethodSelector("getEmail");
		mapping.setSetMethodSelector("setEmail");
		HashMap mappingIds = new HashMap();
		// The mapping id, 7, names the file; the field id is looked up by column name.
		mappingIds.put("shop.Customer.email", "7");
		HashMap fieldIds = new HashMap();
		fieldIds.put("EMAIL", "3");
		mapping.writeMappingFile(folder.getRoot().getPath(), "5", mappingIds, fieldIds);

		String xml = new String(Files.readAllBytes(new File(folder.getRoot(), "BldrMapping/7.xml").toPath()));
		// The elements must come in exactly this order, each on its own line indented by one tab.
		// inherited is written false although it was never set.
		assertTrue(xml, xml.contains("<usesMethodAccessing>true</usesMethodAccessing>\n\t<inherited>false</inherited>\n"
				+ "\t<readOnly>true</readOnly>\n\t<getMethodSignature>getEmail</getMethodSignature>\n"
				+ "\t<setMethodSignature>setEmail</setMethodSignature>\n"));
	}
}
