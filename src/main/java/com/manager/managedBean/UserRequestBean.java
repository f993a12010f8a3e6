/*
 * Request-scoped JSF backing bean for the user administration screens. It holds the form values
 * and loads users, authorities and locales through injected services. It turns the form into
 * `User`/`UserInfo` entities to create, update, hide or remove. An action method (`addUser`,
 * `editUser`, `deleteUser`) sets the operation label and its mode flag; edit and delete also fill
 * the form from the stored user whose id is already in `idUser`. An `ActionEvent` listener then
 * builds entities from the fields and persists them. All fields, flags and the cached user list
 * live only for one request.
 */
package com.manager.managedBean;

import com.manager.administration.authority.bo.AuthorityBo;
import com.manager.administration.locales.bo.LocalesBo;
import com.manager.administration.user.bo.UserBo;
import com.manager.administration.utils.Utils;
import com.manager.mapping.Locales;
import com.manager.mapping.UserInfo;
import com.manager.mapping.security.Authority;
import com.manager.mapping.security.User;

import java.util.ArrayList;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.ManagedProperty;
import javax.faces.bean.RequestScoped;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import org.primefaces.component.inputtext.InputText;

@ManagedBean(name = "userRequestBean")
@RequestScoped
public class UserRequestBean {

	// Form Fields
	private Integer idUser;
	private String login;
	private String password;
	private String lastName;
	private String name;
	private String mail;
	private Integer idLocale;
	private Integer idAuthority;

	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	// Operation fields flags
	private boolean isAdd = false;
	private boolean isEdit = false;
	private boolean isDelete = false;
	/**
	 * Localized label of the current operation, read from the message bundle by `addUser`,
	 * `editUser` and `deleteUser`.
	 */
	private String operation;

	/**
	 * Filled lazily by `getUserList` and reused for the rest of the request.
	 */
	private List<User> userList;

	@ManagedProperty(value = "#{userService}")
	UserBo userBo;
	
	@ManagedProperty(value = "#{localesService}")
	LocalesBo localesBo;
	
	@ManagedProperty(value = "#{authorityService}")
	AuthorityBo authorityBo;

	/*
	 * Start of Generic Methods
	 */
	public String userList() {
		// Always returns the outcome success, with no other work.
		return "success";
	}

	public User loadUserByattr(final Object value) {
		// Looks the user up by its login column with the given value; the result type is fixed to
		// `User`.
		return userBo.loadByAttribute(User.class, "login", value);
	}

	public List<User> getUserList() {
		try {
			// Fetched only once per bean instance, so repeated EL calls within one render hit the
			// service once. On failure the trace is printed and the current value, null on the
			// first call, is returned.
			if (userList == null) {
				userList = userBo.getUserList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userList;
	}
	
	public List<Authority> getAuthorityList() {
		List<Authority> authorityList = null;
		try{
			// authorityList is a fresh local, so this check always passes and the list is fetched
			// on every call. A failed fetch shows an error and returns null.
			if (authorityList == null) {
				authorityList = authorityBo.getAuthorityList();
			}
			return authorityList;
		} catch (Exception e) {
			Utils.addErrorMessage("message.label_load_failed", e, false);
			return authorityList;
		}
	}
	
	public List<Locales> getLocalesList() {
		List<Locales> localesList = null;
		try{
			// As with authorities, the locales list is fetched on every call and a failure shows an
			// error and yields null.
			if (localesList == null) {
				localesList = localesBo.getLocalesList();
			}
			return localesList;
		} catch (Exception e) {
			Utils.addErrorMessage("message.label_load_failed", e, false);
			return localesList;
		}
	}

	/**
	 * Only sets the label and `isAdd`; no data is loaded, so the form starts from whatever was
	 * submitted.
	 */
	public String addUser() {
		try {
			final String message = Utils
					.getMessageFromBundle("message.label_add_user");
			setOperation(message);
			isAdd = true;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return "success";
	}

	public String editUser() {
		try {
			final String message = Utils
					.getMessageFromBundle("message.label_edit_user");
			setOperation(message);
			isEdit = true;
			// Needs `idUser` to be set before this runs; the outcome editUser is returned even if
			// loading fails, because the load catches its own errors.
			setUserValuesFromDao();
			return "editUser";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same flow as `editUser`, but with the delete label and flag; a bundle failure returns null
	 * without printing anything.
	 */
	public String deleteUser() {
		try {
			final String message = Utils
					.getMessageFromBundle("message.label_delete_user");
			setOperation(message);
			isDelete = true;
			setUserValuesFromDao();
			return "deleteUser";
		} catch (Exception e) {
			return null;
		}
	}

	/*
	 * Start of Setters and Getters for the form fields
	 */
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/*
	 * Start of private Bussines methods
	 */

	private void setUserValuesFromDao() {

		// `userBo.load` is given `idUser`; a missing user makes `user` null, and the first getter
		// call throws into the catch below.
		try {
			final User user = userBo
					.load(idUser);

			setIdUser(idUser);
			setLogin(user.getLogin());
			// Only the first locale, the first authority and the first user info are copied into
			// the form. An empty collection throws, the catch shows an error, and the fields set
			// before the throw keep their values.
			setIdLocale(user.getLocaleses().get(0).getIdLocales());
			setIdAuthority(user.getAuthorities().iterator().next().getIdAuthority());
			setPassword(user.getPassword());
			setName(user.getUserInfos().iterator().next().getUserName());
			setLastName(user.getUserInfos().iterator().next().getUserLastname());
			setMail(user.getUserInfos().iterator().next().getUserMail());
			
		} catch (final Exception e) {
			Utils.addErrorMessage("message.label_load_failed", e, false);
		}
	}

	/**
	 * Builds a new `User` graph from the form: one `Authority` and one `Locales` holding only
	 * their ids, plus one `UserInfo` linked back to the user. For example, `idAuthority` 2 and
	 * `idLocale` 1 give a user with `authorities` [id 2] and `localeses` [id 1].
	 */
	private User setUserValuesFromForm() {
		User user = null;
		Authority authority = null;
		Locales locales = null;
		List<Authority> authorities = null;
		UserInfo userInfo = null;
		List<UserInfo> userInfos = null;
		try {
			user = new User();
			locales = new Locales();
			authorities = new ArrayList<Authority>(0);
			authority = new Authority();
			
			authority.setIdAuthority(getIdAuthority());
			authorities.add(authority);
			user.setAuthorities(authorities);
			
			locales.setIdLocales(getIdLocale());
			userInfos = new ArrayList<>();
			userInfo = new UserInfo();
			
			List<Locales> localeses = new ArrayList<>();
			localeses.add(locales);
			user.setLocaleses(localeses);
			
			user.setIdUser(getIdUser());
			user.setLogin(getLogin());
			user.setPassword(getPassword());
			
			// The info points back to the user, and the user's list holds the info, so both sides
			// of the link are set.
			userInfo.setUser(user);
			userInfo.setUserName(getName());
			userInfo.setUserLastname(getLastName());
			userInfo.setUserMail(getMail());
			
			userInfos.add(userInfo);
			
			user.setUserInfos(userInfos);
			
			return user;
		} catch (final Exception e) {
			// On failure the partly built user is returned as it is; callers go on with it.
			return user;
		}
	}

	/**
	 * Creates or merges the single `UserInfo` row first, then saves or updates the user with
	 * `fkVisible` 1.
	 */
	public void updateUser(ActionEvent actionEvent) {
		User user = null;
		UserInfo info = null;
		UserInfo infoLoad = null;
		try {
			user = setUserValuesFromForm();
			user.setFkVisible(1);
			
			info = user.getUserInfos().iterator().next();
			
			// The existing info is found by user id; reusing its `idUserInfo` makes `getMerge`
			// update that row instead of adding a second one.
			infoLoad = userBo.getUserInfo(UserInfo.class, user.getIdUser());
			if (infoLoad==null){
				userBo.save(info);
			} else {
				info.setIdUserInfo(infoLoad.getIdUserInfo());
				
				userBo.getMerge(info);
			}
			
			userBo.saveOrUpdate(user);

		} catch (final Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	public void deleteLogicUser(ActionEvent actionEvent) {
		User user = null;
		try {
			user = setUserValuesFromForm();
			// Logical delete: fk_visible 0 hides the user but keeps the row.
			user.setFkVisible(0);
			
			userBo.saveOrUpdate(user);
		} catch (final Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}

	/**
	 * Removes the user's info row, if any, before the user itself; the user is passed as a new
	 * object carrying only its id.
	 */
	public void deleteUser(ActionEvent actionEvent) {
		User user = null;
		UserInfo info = null;
		try {
			info = userBo.getUserInfo(UserInfo.class, getIdUser());
			if (info!=null){
				userBo.deleteUserInfo(info);
			}
			
			user = new User();
			user.setIdUser(getIdUser());
			
			userBo.deleteUser(user);
		} catch (final Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	/**
	 * The user is saved before its info, which references the user through `setUser`, so the info
	 * is stored with a user that has already been passed to `save`.
	 */
	public void saveUser(ActionEvent actionEvent) {
		User user = null;
		try {
			user = setUserValuesFromForm();
			user.setFkVisible(1);
			userBo.save(user);
			userBo.save(user.getUserInfos().iterator().next());
		} catch (final Exception e) {
			Utils.addErrorMessage("message.label_operation_failed", e, true);
		}
	}
	
	//properties for validation
    private boolean isUnique = true;

    /**
     * Starts true for each request; only `evaluateUnique` turns it false.
     */
    public boolean isUnique() {
        return isUnique;
    }
    public void setUnique(boolean unique) {
        isUnique = unique;
    }

    /**
     * Reads the submitted value of the view component with id login straight from the component
     * tree; a null value is treated as the empty string.
     */
    public void evaluateUnique (){ 
    	FacesContext context = FacesContext.getCurrentInstance(); 
		UIViewRoot root = context.getViewRoot(); 
		UIComponent c = Utils.findComponent(root, "login"); 
		InputText input = (InputText)c; 
		String val = input.getValue()==null?"":input.getValue().toString();
		
    	// The query passes `fkVisible` 1 along with the login. If any matching user comes back, a
    	// global error message (no client id) is queued and `isUnique` is set to false.
    	if (userBo.loadListByAttributeAndVisible("fkVisible", 1, "login", val).size()>0) {
	    	FacesContext.getCurrentInstance().addMessage(
	    		    null, 
	    		    new FacesMessage(FacesMessage.SEVERITY_ERROR, Utils.getMessageFromBundle("message.label_login_is_not_unique"), ""));
	    	setUnique(false);
    	}
    }
	/*
	 * End of private Bussines methods
	 */

	/*
	 * Spring DI methods
	 */

	public void setLocalesBo(final LocalesBo localesBo) {
		this.localesBo = localesBo;
	}
	
	public void setAuthorityBo(final AuthorityBo authorityBo) {
		this.authorityBo = authorityBo;
	}
	
	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setUserBo(final UserBo userBo) {
		this.userBo = userBo;
	}

	public boolean isAdd() {
		return isAdd;
	}

	public void setAdd(final boolean isAdd) {
		this.isAdd = isAdd;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(final boolean isEdit) {
		this.isEdit = isEdit;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(final boolean isDelete) {
		this.isDelete = isDelete;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(final String operation) {
		this.operation = operation;
	}
	
	public Integer getIdUser() {
		return idUser;
	}
	
	public Integer getIdLocale() {
		return idLocale;
	}
	
	public Integer getIdAuthority() {
		return idAuthority;
	}
	
	public void setIdUser(Integer idUser) {
		this.idUser = idUser;
	}
	
	public void setIdLocale(Integer idLocale) {
		this.idLocale = idLocale;
	}
	
	public void setIdAuthority(Integer idAuthority) {
		this.idAuthority = idAuthority;
	}

}
