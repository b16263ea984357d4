/*
 * Checks ComRoseApp against the XML model named by rose.model. The tests cover the package and
 * schema lists, a model file that is missing, and how column types are split into type, size and
 * sub-size.
 */
package com.MileTix.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.MileTix.meta.TransferField;
import com.MileTix.meta.TransferTable;
import com.rational.java2rei.IRoseClass;

public class ComRoseAppTest {

	/** A ComRoseApp connected to the model, as the wizard connects it. */
	static ComRoseApp connect(String model) {
		System.setProperty("rose.model", new File(model).getAbsolutePath());
		ComRoseApp comApp = new ComRoseApp();
		// Both initialisation steps must report true, in this order, so a failed connection stops
		// the calling test here rather than later.
		assertTrue(comApp.InitRoseApp(null));
		assertTrue(comApp.InitRoseAppEx());
		return comApp;
	}

	@Test
	public void listsThePackagesAndTheSchemasOfTheModel() {
		ComRoseApp comApp = connect("src/test/resources/shop-model.xml");
		// Argument 2 gives the bare package name, while argument 3 qualifies it with its enclosing
		// categories.
		assertEquals(Arrays.asList("shop"), comApp.GetRosePackageList(2));
		assertEquals(Arrays.asList("Logical View::shop"), comApp.GetRosePackageList(3));
		assertEquals(Arrays.asList("SHOPDB"), comApp.GetRoseSchemaList());
	}

	@Test
	public void aModelFileThatDoesNotExistIsNoConnection() {
		System.setProperty("rose.model", "src/test/resources/no-such-model.xml");
		// A missing file is reported as false rather than thrown.
		assertFalse(new ComRoseApp().InitRoseApp(null));
	}

	@Test
	public void columnTypesAreSplitIntoTypeSizeAndSubSize() {
		ComRoseApp comApp = connect("src/test/resources/shop-model.xml");
		List tables = comApp.GetRoseTables("SHOPDB");
		// This is the first table of SHOPDB; its field 1 is expected to be the email column and
		// field 2 the balance column.
		TransferTable customer = comApp.TransferTableToToplink("SHOPDB", (IRoseClass) tables.get(0), 3);
		List fields = customer.getFields();
		TransferField email = (TransferField) fields.get(1);
		// One number gives the size with sub-size 0, and precision with scale gives both, here 10
		// and 2.
		assertEquals("VARCHAR 20 0", email.getType() + " " + email.getSize() + " " + email.getSubSize());
		TransferField balance = (TransferField) fields.get(2);
		assertEquals("DECIMAL 10 2", balance.getType() + " " + balance.getSize() + " " + balance.getSubSize());

		TransferTable orders = comApp.TransferTableToToplink("SHOPDB", (IRoseClass) tables.get(1), 2);
		TransferField num = (TransferField) orders.getFields().get(0);
		// With argument 2 the INT column keeps the name INT and a size of 0.
		assertEquals("INT 0", num.getType() + " " + num.getSize());
	}
}
