/*
 * Runs a whole transformation through WizardRun against the shop-model.xml fixture, writing into a
 * fresh temporary folder, then reads the output back: TOPLink 2 files as text with substring
 * checks, TOPLink 3 files as XML through XPath. The TOPLink 3 checks assume no id; each takes an
 * id from one file and follows it into the next, from project to package, class to superclass, and
 * descriptor to table and field. Two tests cover failures: a folder that cannot be written into,
 * and a model that can no longer be read.
 */
package com.MileTix.Linker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The transformation as the wizard runs it: the choices made on its pages, the task run
 * to its end, the files it wrote read back.
 */
public class TransformationTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private WizardRun run;

	@After
	public void close() {
		if (run != null)
			run.close();
	}

	private WizardRun wizard(int version, String projectName) throws Exception {
		run = new WizardRun("src/test/resources/shop-model.xml");
		return run.project(version, new File(folder.getRoot(), projectName));
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()));
	}

	/** The value of the XPath expression in the TOPLink 3 file, e.g. BldrTable/2.xml. */
	private String xpath(String file, String expression) throws Exception {
		// Parses the file again on every call; evaluate returns the string value, which is empty
		// when the expression selects no node.
		return XPathFactory.newInstance().newXPath().evaluate(expression,
				DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder.getRoot(), file)));
	}

	/** The TOPLink 3 file of the folder whose XPath condition holds, e.g. BldrClass/[name='shop.Customer']. */
	private String find(String folderName, String condition) throws Exception {
		File[] files = new File(folder.getRoot(), folderName).listFiles();
		for (int i = 0; i < files.length; i++) {
			String file = folderName + "/" + files[i].getName();
			if (xpath(file, "boolean(/*" + condition + ")").equals("true"))
				return file;
		}
		throw new AssertionError("no " + folderName + " file with " + condition);
	}

	@Test
	public void toplink2ClassesOnly() throws Exception {
		wizard(2, "shop.project").choose(0, WizardRun.PACKAGES).transform();

		String project = read("shop.project");
		assertTrue(project, project.contains("[CLASS DEFINITIONS]\nshop_Person='shop_Person.topclass'\n"
				+ "shop_Customer='shop_Customer.topclass'\n[END]"));
		String customer = read("shop_Customer.topclass");
		assertTrue(customer, customer.contains("[CLASS]\nname='Customer'\npackageName='shop'\nsuperclassName='Person'\n"));
		assertTrue(customer, customer.contains("[ATTRIBUTE]\nmodifierCode=0\nname = 'email'\ntype = 'String'\n"));
		assertTrue(customer, customer.contains("[METHOD]\nmodifierCode=0\nname = 'Customer'\nreturnType = ''\nparameterTypes='long'\n"));
		// shop.Legacy gets no class file; the log warns that it is not a Java class instead.
		assertFalse(new File(folder.getRoot(), "shop_Legacy.topclass").exists());
		assertTrue(run.log(), run.log().contains("Warning! class shop.Legacy is not a Java class."));
	}

	@Test
	public void toplink2ClassesAndTablesWithMapping() throws Exception {
		wizard(2, "shop.project").choose(3, WizardRun.BOTH).transform();

		String project = read("shop.project");
		assertTrue(project, project.contains("[TABLES]\nSHOPDB_CUSTOMER='SHOPDB_CUSTOMER.table'\nSHOPDB_ORDERS='SHOPDB_ORDERS.table'\n"));
		assertTrue(project, project.contains("shop_Customer='shop_Customer.descriptor'\n"));
		assertTrue(read("SHOPDB_CUSTOMER.table").contains("name='EMAIL'\ntype='VARCHAR'\ntypeSize=0\nallowsNull=true\n"));
		assertTrue(read("SHOPDB_ORDERS.table").contains("isForeignKey=true\nforeignKeyField='CUSTOMER.ID'\n"));
		String descriptor = read("shop_Customer.descriptor");
		assertTrue(descriptor, descriptor.contains("tableNames={'SHOPDB_CUSTOMER'}\n"));
		assertTrue(descriptor, descriptor.contains("attributeName='email'\nisReadOnly=false\nusesMethodAccessing=false\n"
				+ "fieldName='SHOPDB_CUSTOMER.EMAIL'\n"));
	}

	@Test
	public void toplink3ClassesAndTablesWithMapping() throws Exception {
		wizard(3, "shop.mwp").choose(3, WizardRun.BOTH).transform();

		// Ids come from the files themselves, so the test keeps passing however the run numbers
		// them.
		String packageId = xpath("shop.mwp", "/BldrProject/packages/package/id");
		assertEquals("shop", xpath("BldrPackage/" + packageId + ".xml", "/BldrPackage/name"));

		String customerClass = find("BldrClass", "[name='shop.Customer']");
		String personId = xpath(find("BldrClass", "[name='shop.Person']"), "/BldrClass/id");
		assertEquals(personId, xpath(customerClass, "/BldrClass/superclassId"));
		assertEquals("java.lang.String", xpath(customerClass, "//BldrAttribute[name='email']/typeName"));
		assertEquals("1", xpath(customerClass, "//BldrAttribute[name='tags']/dimensionality"));
		assertEquals("true", xpath(customerClass, "//BldrMethod[name='Customer']/constructor"));

		String descriptor = find("BldrDescriptor", "[name='Customer']");
		assertEquals(xpath(customerClass, "/BldrClass/id"), xpath(descriptor, "/BldrDescriptor/bldrClassId"));
		String tableId = xpath(descriptor, "/BldrDescriptor/primaryTableId");
		assertEquals("CUSTOMER", xpath("BldrTable/" + tableId + ".xml", "/BldrTable/name"));
		String keyField = "BldrDatabaseField/" + xpath(descriptor, "/BldrDescriptor/primaryKeyFields/field/id") + ".xml";
		// concat lets one assertion check both the field name and its primaryKey flag.
		assertEquals("ID true", xpath(keyField, "concat(/*/name, ' ', /*/primaryKey)"));
		String mapping = find("BldrMapping", "[instanceVariableName='email']");
		assertEquals("EMAIL", xpath("BldrDatabaseField/" + xpath(mapping, "/BldrMapping/fieldId") + ".xml", "/*/name"));

		String association = find("BldrTableAssociation", "[name='FK_ORDERS_CUSTOMER']");
		assertEquals(tableId, xpath(association, "/*/targetTableId"));
		assertEquals("CUSTOMER_ID",
				xpath("BldrDatabaseField/" + xpath(association, "//sourceFieldId") + ".xml", "/*/name"));
		assertEquals("2", xpath("BldrDatabase/2.xml", "count(/BldrDatabase/tables/table)"));
		// The repository must list one class for each file written under BldrClass.
		assertEquals(String.valueOf(new File(folder.getRoot(), "BldrClass").list().length),
				xpath("BldrClassRepository/2.xml", "count(/BldrClassRepository/classes/class)"));
		assertEquals("2", xpath("BldrClassPath/2.xml", "/BldrClassPath/id"));
		assertEquals("51", xpath("Sequence/BldrClassRepository.xml", "/sequence/count"));
	}

	@Test
	public void toplink3TablesOnly() throws Exception {
		wizard(3, "shop.mwp").choose(1, WizardRun.SCHEMAS).transform();

		// Choosing schemas only leaves the project with null packages and creates no BldrClass or
		// BldrDescriptor folders.
		assertEquals("true", xpath("shop.mwp", "/BldrProject/packages/@null"));
		assertEquals("2", xpath("BldrDatabase/2.xml", "count(/BldrDatabase/tables/table)"));
		assertEquals("CUSTOMER", xpath(find("BldrTable", "[name='CUSTOMER']"), "/BldrTable/name"));
		assertFalse(new File(folder.getRoot(), "BldrClass").exists());
		assertFalse(new File(folder.getRoot(), "BldrDescriptor").exists());
	}

	@Test
	public void aFolderThatCanNotBeWrittenIntoIsReportedInTheRoseLog() throws Exception {
		wizard(2, "shop.project").choose(0, WizardRun.PACKAGES);
		String missing = new File(folder.getRoot(), "missing").getPath();
		// Pointed at a folder that does not exist, so opening each output file fails.
		run.frame.getMetaProject().setSearchPathCollection(missing);
		run.transform();

		// TransferClass builds this path as folder + "/" + package + "_" + class + ".topclass",
		// here missing/shop_Customer.topclass, and formats it into its bundle message.
		assertTrue(run.log(), run.log().contains("Error! Export File " + missing + "/shop_Customer.topclass failed. Skipped!"));
		assertTrue(run.log(), run.log().contains("Error! Export project shop.project failed. Skipped!"));
	}

	@Test
	public void aModelThatRoseNoLongerHasEndsTheTaskWithoutWriting() throws Exception {
		wizard(3, "shop.mwp").choose(0, WizardRun.PACKAGES);
		// Points the model at a file that is never created in the temporary folder.
		System.setProperty("rose.model", new File(folder.getRoot(), "closed.xml").getPath());
		Throwable[] uncaught = new Throwable[1];
		// Captures any exception thrown on the worker thread, which would not reach the test
		// otherwise; the one-slot array lets the lambda store it.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
		try {
			run.transform();
			// Worker names its thread TransformationTask, so the task has ended once no live
			// thread carries that name.
			WizardRun.waitFor("the task's end",
					() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("TransformationTask")));
		} finally {
			// Reset in finally so later tests do not inherit the capturing handler.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertNull(uncaught[0]);
		// File.length gives 0 both for an empty file and for one that does not exist, so either
		// outcome passes.
		assertEquals(0, new File(folder.getRoot(), "shop.mwp").length());
	}
}
