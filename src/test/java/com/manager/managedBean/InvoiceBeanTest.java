/*
 * Drives InvoiceRequestBean, the invoice form, and InvoiceBean, the invoice list, through saving,
 * listing by role and dates, editing, both deletes, and the petition and state-change actions. It
 * also checks that OperationBean lists the log rows of the signed-in role. Two clients are saved
 * before each test, and invoices are created through the form helper and found again by their
 * invoice id. Each action follows the page's order: a fresh bean gets its id, the row action loads
 * the form, nextRequest ends that request, then the listener posts.
 */
package com.manager.managedBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.manager.administration.client.bo.ClientBo;
import com.manager.administration.invoice.bo.InvoiceBo;
import com.manager.administration.operation.bo.OperationBo;
import com.manager.administration.utils.Utils;
import com.manager.mapping.Client;
import com.manager.mapping.Invoices;
import com.manager.mapping.Operation;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.faces.event.ActionEvent;

import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class InvoiceBeanTest extends FacesRequestSupport {

	@Autowired
	ClientBo clientService;
	@Autowired
	InvoiceBo invoiceService;
	@Autowired
	OperationBo operationService;

	private Client shown;
	private Client hidden;

	@Before
	public void twoClients() {
		// The two clients differ in name, CIF and the last constructor argument, 1 for the shown
		// client and 0 for the hidden one. nextRequest writes both rows before any test starts.
		shown = clientService.save(new Client(null, "Test shown", null, null, "T-0101", null, null, null, null, 1));
		hidden = clientService.save(new Client(null, "Test hidden", null, null, "T-0102", null, null, null, null, 0));
		nextRequest();
	}

	private InvoiceRequestBean requestBean() {
		InvoiceRequestBean bean = new InvoiceRequestBean();
		bean.setClientBo(clientService);
		bean.setInvoiceBo(invoiceService);
		bean.setOperationBo(operationService);
		return bean;
	}

	private InvoiceBean listBean() {
		InvoiceBean bean = new InvoiceBean();
		bean.setClientBo(clientService);
		bean.setInvoiceBo(invoiceService);
		return bean;
	}

	/** Posts the invoice form and saves it, as the save button does. */
	private Invoices saveInvoice(Client client, String invoiceId, String endDate) {
		InvoiceRequestBean bean = requestBean();
		bean.setIdClient(client.getIdClient());
		bean.setInvoiceId(invoiceId);
		bean.setInvoiceQuantity("100");
		bean.setInvoiceConcept("Concept " + invoiceId);
		// The paid date is fixed; only the end date varies, and the termination-date filter
		// matches on it.
		bean.setInvoicePayedDate(Utils.formatDate("01/01/2027"));
		bean.setInvoiceEndDate(Utils.formatDate(endDate));
		bean.saveInvoice(null);
		nextRequest();
		// The invoice is reloaded by id after the flush, so the result shows what was really
		// stored, including the state the bean set.
		return stored(invoiceId);
	}

	private Invoices stored(String invoiceId) {
		List<?> invoices = invoiceService.loadListByAttribute("invoiceId", invoiceId);
		return invoices.isEmpty() ? null : (Invoices) invoices.get(0);
	}

	/** Opens the form of a stored invoice through the row action, then posts it back. */
	private InvoiceRequestBean openForm(Invoices invoice, Function<InvoiceRequestBean, String> action, String outcome) {
		InvoiceRequestBean bean = requestBean();
		bean.setIdInvoice(invoice.getIdInvoices());
		// The row action must return the expected outcome and fill the form from the stored
		// invoice before the request ends.
		assertEquals(outcome, action.apply(bean));
		assertEquals(invoice.getInvoiceId(), bean.getInvoiceId());
		nextRequest();
		return bean;
	}

	private List<String> listedIds(InvoiceBean bean) {
		return ((List<?>) bean.getInvoiceList()).stream().map(i -> ((Invoices) i).getInvoiceId()).collect(Collectors.toList());
	}

	private List<String> operationsOf(String role) {
		return ((List<?>) operationService.getOperationsByRolList(role)).stream().map(o -> ((Operation) o).getOperation()).collect(Collectors.toList());
	}

	@Test
	public void listByRoleAndTerminationDates() {
		signIn("user");
		// A user's list shows only invoices of the visible client; T-INV-3 belongs to the hidden
		// one.
		saveInvoice(shown, "T-INV-1", "15/01/2027");
		saveInvoice(shown, "T-INV-2", "15/06/2027");
		Invoices ofHidden = saveInvoice(hidden, "T-INV-3", "20/01/2027");

		InvoiceBean list = listBean();
		assertTrue(listedIds(list).containsAll(List.of("T-INV-1", "T-INV-2")));
		assertFalse(listedIds(list).contains("T-INV-3"));
		// With both dates set, only invoices ending in January 2027 remain: T-INV-1 ends on the
		// 15th, while T-INV-2 ends in June.
		list.setStartTerminationDate(Utils.formatDate("01/01/2027"));
		list.setEndTerminationDate(Utils.formatDate("31/01/2027"));
		assertTrue(listedIds(list).contains("T-INV-1"));
		assertFalse(listedIds(list).contains("T-INV-2"));

		// The same list bean keeps its date filter across sign-ins, so the manager gets the same
		// January result.
		signIn("manager");
		assertTrue(listedIds(list).contains("T-INV-1"));
		assertFalse(listedIds(list).contains("T-INV-2"));

		signIn("admin");
		// The admin hides T-INV-3 logically and then sees it, while the visible T-INV-1 drops out,
		// so the admin list shows hidden invoices.
		openForm(ofHidden, InvoiceRequestBean::deleteInvoice, "deleteInvoice").deleteInvoiceLogic(null);
		nextRequest();
		assertTrue(listedIds(list).contains("T-INV-3"));
		assertFalse(listedIds(list).contains("T-INV-1"));
		// With only a start date of 1 February, T-INV-3's end date of 20 January falls before it,
		// so the row is filtered out.
		list.setStartTerminationDate(Utils.formatDate("01/02/2027"));
		list.setEndTerminationDate(null);
		assertFalse(listedIds(list).contains("T-INV-3"));
	}

	@Test
	public void addSavesInitialStateAndFlagsDuplicateId() {
		signIn("user");
		InvoiceRequestBean add = requestBean();
		assertEquals("success", add.addInvoice());
		assertEquals("Add invoice", add.getOperation());
		assertTrue(add.getClientList().stream().anyMatch(c -> "T-0101".equals(c.getClientCif())));

		Invoices invoice = saveInvoice(shown, "T-INV-4", "15/01/2027");
		// A newly saved invoice gets state 5 and keeps the client and end date from the form.
		assertEquals(Integer.valueOf(5), invoice.getState().getIdState());
		assertEquals("Test shown", invoice.getClient().getClientName());
		assertEquals(Utils.formatDate("15/01/2027"), invoice.getInvoiceTerminationDate());

		// evaluateUnique reads the posted invoiceId input and flags a clash with a stored invoice.
		InvoiceRequestBean duplicate = requestBean();
		postInput("invoiceId", "T-INV-4");
		duplicate.evaluateUnique();
		assertFalse(duplicate.isUnique());
		assertEquals("The invoice id is already used", messages.get(0).getSummary());
	}

	@Test
	public void editLoadsTheInvoiceAndUpdatesIt() {
		signIn("manager");
		InvoiceRequestBean edit = openForm(saveInvoice(shown, "T-INV-5", "15/01/2027"), InvoiceRequestBean::editInvoice, "editInvoice");
		assertEquals(shown.getIdClient(), edit.getIdClient());
		assertEquals("Concept T-INV-5", edit.getInvoiceConcept());
		assertEquals(Utils.formatDate("15/01/2027"), edit.getInvoiceEndDate());

		edit.setInvoiceConcept("Edited");
		edit.updateInvoice(null);
		nextRequest();
		Invoices updated = stored("T-INV-5");
		assertEquals("Edited", updated.getInvoiceConcept());
		// Updating moves the invoice from state 5 to state 4.
		assertEquals(Integer.valueOf(4), updated.getState().getIdState());
	}

	@Test
	public void deleteBlanksTheInvoiceOrHidesIt() {
		signIn("manager");
		// deleteInvoice(ActionEvent) blanks the row: state 8, hidden, empty concept and no
		// termination date. deleteInvoiceLogic only hides the row, in state 3, and keeps its data.
		openForm(saveInvoice(shown, "T-INV-6", "15/01/2027"), InvoiceRequestBean::deleteInvoice, "deleteInvoice").deleteInvoice(null);
		openForm(saveInvoice(shown, "T-INV-7", "15/01/2027"), InvoiceRequestBean::deleteInvoice, "deleteInvoice").deleteInvoiceLogic(null);
		nextRequest();

		Invoices blanked = stored("T-INV-6");
		assertEquals(Integer.valueOf(8), blanked.getState().getIdState());
		assertEquals(Integer.valueOf(0), blanked.getVisible());
		assertEquals("", blanked.getInvoiceConcept());
		assertNull(blanked.getInvoiceTerminationDate());
		Invoices hiddenInvoice = stored("T-INV-7");
		assertEquals(Integer.valueOf(3), hiddenInvoice.getState().getIdState());
		assertEquals(Integer.valueOf(0), hiddenInvoice.getVisible());
		assertEquals("Concept T-INV-7", hiddenInvoice.getInvoiceConcept());
	}

	@Test
	public void petitionsAndStateChangesSetTheStateAndLogTheRole() {
		signIn("user");
		// Counts are taken before and after, so earlier ROLE_USER rows do not matter; exactly two
		// new rows are expected.
		int userOperations = operationsOf("ROLE_USER").size();
		// Both petition row actions open the edit form; the petition for update then sets state 7,
		// and the petition for delete state 6.
		openForm(saveInvoice(shown, "T-INV-8", "15/01/2027"), InvoiceRequestBean::petitionInvoiceUpdate, "editInvoice").petitionInvoiceUpdate(null);
		openForm(saveInvoice(shown, "T-INV-9", "15/01/2027"), InvoiceRequestBean::petitionInvoiceDelete, "editInvoice").petitionInvoiceDelete(null);
		nextRequest();
		assertEquals(Integer.valueOf(7), stored("T-INV-8").getState().getIdState());
		assertEquals(Integer.valueOf(6), stored("T-INV-9").getState().getIdState());
		List<String> logged = operationsOf("ROLE_USER");
		assertEquals(userOperations + 2, logged.size());
		assertTrue(logged.containsAll(List.of("peticio per update", "peticio per delete")));
		nextRequest();

		signIn("manager");
		int managerOperations = operationsOf("ROLE_MANAGER").size();
		// The manager's change-state actions set state 4 on the update request and 3 on the delete
		// request, and each logs one ROLE_MANAGER row.
		openForm(stored("T-INV-8"), InvoiceRequestBean::changeStateInvoiceUpdate, "editInvoice").changeStateInvoiceUpdate(null);
		openForm(stored("T-INV-9"), InvoiceRequestBean::changeStateInvoiceDelete, "editInvoice").changeStateInvoiceDelete(null);
		nextRequest();
		assertEquals(Integer.valueOf(4), stored("T-INV-8").getState().getIdState());
		assertEquals(Integer.valueOf(3), stored("T-INV-9").getState().getIdState());
		logged = operationsOf("ROLE_MANAGER");
		assertEquals(managerOperations + 2, logged.size());
		assertTrue(logged.containsAll(List.of("canvi estat actualitzar", "canvi estat esborrar")));
	}

	@Test
	public void operationListShowsTheSignedInRole() {
		signIn("user");
		openForm(saveInvoice(shown, "T-INV-10", "15/01/2027"), InvoiceRequestBean::petitionInvoiceUpdate, "editInvoice").petitionInvoiceUpdate(null);
		nextRequest();
		// The same OperationBean lists only the rows of whichever role is signed in, checked first
		// for ROLE_USER and then for ROLE_MANAGER.
		OperationBean operations = new OperationBean();
		operations.setOperationBo(operationService);
		List<Operation> userRows = operations.getOperationList();
		assertFalse(userRows.isEmpty());
		assertTrue(userRows.stream().allMatch(o -> "ROLE_USER".equals(o.getAuthority().getAuthorityName())));

		signIn("manager");
		assertTrue(operations.getOperationList().stream().allMatch(o -> "ROLE_MANAGER".equals(o.getAuthority().getAuthorityName())));
	}

	@Test
	public void failuresAreShownToTheUser() {
		signIn("manager");
		saveInvoice(shown, "T-INV-11", "15/01/2027");
		Invoices other = saveInvoice(shown, "T-INV-12", "15/01/2027");
		// Saving a second invoice with an existing invoice id fails with the generic error
		// message.
		InvoiceRequestBean duplicate = requestBean();
		duplicate.setIdClient(shown.getIdClient());
		duplicate.setInvoiceId("T-INV-11");
		duplicate.saveInvoice(null);
		assertFailedRequest();

		// Each write listener runs on T-INV-12 with its invoice id changed to the clashing
		// T-INV-11, and each must fail. One T-INV-11 must remain, and T-INV-12 must stay in state
		// 5.
		for (BiConsumer<InvoiceRequestBean, ActionEvent> listener : List.<BiConsumer<InvoiceRequestBean, ActionEvent>>of(
				InvoiceRequestBean::updateInvoice, InvoiceRequestBean::deleteInvoice, InvoiceRequestBean::deleteInvoiceLogic,
				InvoiceRequestBean::petitionInvoiceUpdate, InvoiceRequestBean::petitionInvoiceDelete,
				InvoiceRequestBean::changeStateInvoiceUpdate, InvoiceRequestBean::changeStateInvoiceDelete)) {
			InvoiceRequestBean form = openForm(other, InvoiceRequestBean::editInvoice, "editInvoice");
			form.setInvoiceId("T-INV-11");
			listener.accept(form, null);
			assertFailedRequest();
		}
		assertEquals(1, invoiceService.loadListByAttribute("invoiceId", "T-INV-11").size());
		assertEquals(Integer.valueOf(5), stored("T-INV-12").getState().getIdState());

		// An unknown id still returns the edit outcome, but shows a load error message instead of
		// a filled form.
		InvoiceRequestBean unknown = requestBean();
		unknown.setIdInvoice(-1);
		assertEquals("editInvoice", unknown.editInvoice());
		assertEquals("The data could not be loaded", messages.get(0).getSummary());
	}
}
