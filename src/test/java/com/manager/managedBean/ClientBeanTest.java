/*
 * Drives ClientBean through the client list, add, edit and delete flows on the real services,
 * using the FacesRequestSupport helpers to post inputs, end requests and check failures. Each form
 * bean is created fresh and wired with ClientBo and ProvinceBo, and stored rows are read back by
 * CIF. The signed-in role decides what the list shows and which delete runs. Calls therefore
 * alternate between signIn, the bean action and nextRequest, which flushes and clears the session
 * so that later reads reach the database.
 */
package com.manager.managedBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.manager.administration.client.bo.ClientBo;
import com.manager.administration.invoice.bo.InvoiceBo;
import com.manager.administration.locations.province.bo.ProvinceBo;
import com.manager.mapping.Client;
import com.manager.mapping.Invoices;

import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ClientBeanTest extends FacesRequestSupport {

	@Autowired
	ClientBo clientService;
	@Autowired
	ProvinceBo provinceService;
	@Autowired
	InvoiceBo invoiceService;

	private ClientBean clientBean() {
		ClientBean bean = new ClientBean();
		bean.setClientBo(clientService);
		bean.setProvinceBo(provinceService);
		return bean;
	}

	/** Posts the client form and saves it, as the save button does. */
	private ClientBean saveClient(String name, String cif) {
		ClientBean bean = clientBean();
		bean.setNameClient(name);
		bean.setClientCif(cif);
		// Province 2 is read back as Girona in the add test, and 3 as Lleida in the edit test.
		bean.setIdProvince(2);
		bean.setFirstAddress("Carrer Major 1");
		bean.setTelephone1("930000000");
		bean.setCodPostal("17001");
		// The CIF is also posted as the view input with id cif, which the duplicate check in the
		// add test relies on.
		postInput("cif", cif);
		bean.saveClient(null);
		nextRequest();
		return bean;
	}

	private Client stored(String cif) {
		List<?> clients = clientService.getListByCifUnique(cif);
		// An empty result maps to null so that tests can assert a client was never stored or was
		// removed for good.
		return clients.isEmpty() ? null : (Client) clients.get(0);
	}

	private ClientBean formOf(Client client) {
		ClientBean bean = clientBean();
		bean.setIdClient(client.getIdClient());
		return bean;
	}

	@Test
	public void listShowsVisibleClientsAndAdminTheHiddenOnes() {
		signIn("manager");
		saveClient("Test shown", "T-0001");
		saveClient("Test hidden", "T-0002");
		// Hiding takes two requests: deleteClient loads the form from the id, then deleteClientLog
		// sets visible to 0.
		ClientBean delete = formOf(stored("T-0002"));
		nextRequest();
		delete.deleteClient();
		nextRequest();
		delete.deleteClientLog(null);
		nextRequest();

		ClientBean managerList = clientBean();
		List<Client> clients = managerList.getClientList();
		// A manager sees only visible clients, and getNumberClient is the size of that same list
		// as text.
		assertTrue(clients.stream().anyMatch(c -> "T-0001".equals(c.getClientCif())));
		assertFalse(clients.stream().anyMatch(c -> "T-0002".equals(c.getClientCif())));
		assertEquals(String.valueOf(clients.size()), managerList.getNumberClient());

		// Signed in as admin, the list holds the hidden clients instead, so the visible T-0001 is
		// absent.
		signIn("admin");
		clients = clientBean().getClientList();
		assertTrue(clients.stream().anyMatch(c -> "T-0002".equals(c.getClientCif())));
		assertFalse(clients.stream().anyMatch(c -> "T-0001".equals(c.getClientCif())));

		Client unset = new Client("Test unset");
		// With a null visible flag, getColor returns null rather than picking a colour.
		unset.setVisible(null);
		assertNull(unset.getColor());
	}

	@Test
	public void addSavesClientAndRefusesDuplicateCif() {
		signIn("manager");
		ClientBean add = clientBean();
		// addClient only prepares the form: outcome success, the "Add client" label and the add
		// flag, with nothing stored yet.
		assertEquals("success", add.addClient());
		assertEquals("Add client", add.getOperation());
		assertTrue(add.isAdd());

		assertTrue(saveClient("Test first", "T-0003").isUnique());
		Client client = stored("T-0003");
		assertEquals("Test first", client.getClientName());
		assertEquals("Girona", client.getProvince().getProvinceName());
		assertEquals(Integer.valueOf(1), client.getVisible());

		ClientBean duplicate = clientBean();
		duplicate.setNameClient("Test second");
		duplicate.setClientCif("T-0003");
		postInput("cif", "T-0003");
		// Same CIF as a stored client: the save is refused with a message and nothing is written,
		// which the count of one and the missing "Test second" row both confirm.
		duplicate.saveClient(null);
		assertFalse(duplicate.isUnique());
		assertEquals("The CIF is already used by another client", messages.get(0).getSummary());
		nextRequest();
		assertEquals(1, clientService.getListByCifUnique("T-0003").size());
		assertTrue(clientService.loadListByAttributeAndVisible("visible", 1, "clientName", "Test second").isEmpty());

		ClientBean sameName = clientBean();
		sameName.setNameClient("Test first");
		sameName.setClientCif("T-0004");
		postInput("cif", "T-0004");
		// A new CIF with an already used name still fails, with the generic error message, and no
		// row is written.
		sameName.saveClient(null);
		assertFailedRequest();
		assertNull(stored("T-0004"));
	}

	@Test
	public void editLoadsTheClientAndUpdatesIt() {
		signIn("manager");
		saveClient("Test edit", "T-0005");
		Client client = stored("T-0005");

		ClientBean edit = formOf(client);
		assertEquals("editClient", edit.editClient());
		assertTrue(edit.isEdit());
		assertEquals("Test edit", edit.getNameClient());
		assertEquals(Integer.valueOf(2), edit.getIdProvince());
		assertEquals("17001", edit.getCodPostal());
		nextRequest();

		edit.setNameClient("Test edited");
		edit.setIdProvince(3);
		edit.updateClient(null);
		nextRequest();

		Client updated = clientService.load(client.getIdClient());
		assertEquals("Test edited", updated.getClientName());
		assertEquals("Lleida", updated.getProvince().getProvinceName());
		assertEquals("Carrer Major 1", updated.getClientAddress1());

		// A client stored with a null province, to check that opening its edit form adds no
		// message and still fills the postal code and address.
		clientService.save(new Client(null, "Test no province", "Carrer Nou 2", null, "T-0007", null, null, "17002", null, 1));
		nextRequest();
		ClientBean noProvince = formOf(stored("T-0007"));
		noProvince.editClient();
		assertTrue(messages.isEmpty());
		assertEquals("17002", noProvince.getCodPostal());
		assertEquals("Carrer Nou 2", noProvince.getFirstAddress());
		nextRequest();

		// Renaming to a name that another client already has fails, and the earlier name stays
		// stored.
		edit.setNameClient("Test no province");
		edit.updateClient(null);
		assertFailedRequest();
		assertEquals("Test edited", clientService.load(client.getIdClient()).getClientName());
	}

	@Test
	public void deleteHidesTheClientOrRemovesItForGood() {
		signIn("manager");
		saveClient("Test delete", "T-0006");
		Client client = stored("T-0006");

		ClientBean delete = formOf(client);
		assertEquals("deleteClient", delete.deleteClient());
		assertTrue(delete.isDelete());
		assertEquals("T-0006", delete.getClientCif());
		nextRequest();
		delete.deleteClientLog(null);
		nextRequest();
		assertEquals(Integer.valueOf(0), stored("T-0006").getVisible());
		assertEquals("T-0006", stored("T-0006").getClientCif());
		nextRequest();

		signIn("admin");
		// The admin's deleteClient(ActionEvent) removes the row for good, unlike the manager's
		// logical delete.
		formOf(client).deleteClient(null);
		nextRequest();
		assertNull(stored("T-0006"));
		// A logical delete on a client that no longer exists fails with the error message.
		delete.deleteClientLog(null);
		assertFailedRequest();

		saveClient("Test invoiced", "T-0008");
		Client invoiced = stored("T-0008");
		// An invoice now points at this client, so removing the client fails and the row is still
		// found afterwards.
		invoiceService.save(new Invoices(invoiced, "100", null, null, "Concept", null, "T-INV-C", null, 1));
		nextRequest();
		formOf(invoiced).deleteClient(null);
		assertFailedRequest();
		assertEquals("T-0008", stored("T-0008").getClientCif());
	}
}
