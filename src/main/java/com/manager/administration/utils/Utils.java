package com.manager.administration.utils;

import com.manager.users.bean.LoginBean;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

/**
 * 
 * @class: Utils
 */
public class Utils
{
  /** sBundle */
  private static String sBundle;

  /**
   * An instance setter writing a static field, so one bundle name is shared by all callers. It
   * must be set before getMessageFromBundle runs.
   */
  public void setsBundle(String sBundle)
  {
    Utils.sBundle = sBundle;
  }

  public static String getUserLogged()
  {
    // Needs a current FacesContext and a LoginBean under "login" in the session. Otherwise this
    // throws NullPointerException.
    LoginBean loginBean = (LoginBean)FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("login");
    return loginBean.getJ_username();
  }

  /**
   *
   * @return String loginBean.getRoleAuthentication()
   */
  public static String getUserRole()
  {
    LoginBean loginBean = (LoginBean)FacesContext.getCurrentInstance().getExternalContext().getSessionMap().get("login");
    return loginBean.getRoleAuthentication();
  }
    /**
     * This method is used to find the component you need to validate from the submitted form 
     * @param UIComponent c
     * @param String id
     * @return UIComponent
     */
    public static UIComponent findComponent(UIComponent c, String id) {
        // Depth-first search that checks c before its facets and children and returns the first
        // match. Returns null if nothing matches, and id must be non-null.
        if (id.equals(c.getId())) {
            return c;
        }
        Iterator<UIComponent> kids = c.getFacetsAndChildren();
        while (kids.hasNext()) {
            UIComponent found = findComponent(kids.next(), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
	/**
	 * 
	 * @param attribute
	 * @return String
	 */
	public static String getIdOfEntity(String attribute)
	{
		FacesContext context = FacesContext.getCurrentInstance();
		Map<?, ?> map = context.getExternalContext().getRequestParameterMap();
		// Null when the request carries no such parameter.
		return (String)map.get(attribute);
	}

	/**
	 * 
	 * @param idMessage
	 * @return String
	 */
	public static String getMessageFromBundle(String idMessage)
	{
	  FacesContext context = null;
    ResourceBundle bundle = null;
    String message = "";
    try
    {
      context = FacesContext.getCurrentInstance();
      bundle = context.getApplication().getResourceBundle(context, sBundle);
      // Any failure, such as no context, an unset bundle or a missing key, is printed and yields
      // "" rather than an exception.
      message = bundle.getString(idMessage);
    }catch(Exception e) {
      e.printStackTrace();
    }
    return message;
	}

	/**
	 * Prints the failure and shows the bundle's message as an error. With keep, the message is
	 * carried over the redirect that follows, to the page the user lands on.
	 * @param idMessage
	 * @param e
	 * @param keep
	 */
	public static void addErrorMessage(String idMessage, Exception e, boolean keep)
	{
		e.printStackTrace();
		FacesContext context = FacesContext.getCurrentInstance();
		context.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, getMessageFromBundle(idMessage), ""));
		if (keep)
			context.getExternalContext().getFlash().setKeepMessages(true);
	}

  /**
   * Takes tokens from a String depending on a character and stores it in a List
   * @param String cadena
   * @param String car
   * @return List<String> ids
   */
  public static List<String> tokenize(String cadena, String car)
  {
    List<String> ids = new ArrayList<String>();
    // Each character of car is a delimiter, and empty tokens are dropped. For example, ("1,,2;3",
    // ",;") gives [1, 2, 3]. A null cadena throws.
    StringTokenizer str = new StringTokenizer(cadena, car);
    while (str.hasMoreTokens())
    {
      ids.add(str.nextToken());
    }
    return ids;
  }
  
      /**
     *  Separates a String by a character and stores it in a List.
     * @param inString
     * @param separator
     * @return List<String>
     */
    public static List<String> stringToArray(String inString,String separator) {
        List<String> cadena = new ArrayList<String>();
		// Same splitting as tokenize, but any exception, including a null inString, is swallowed
		// and the list built so far is returned.
		try {
			StringTokenizer str= new StringTokenizer(inString,separator);
			while (str.hasMoreElements()) {
				cadena.add((String) str.nextElement());
			}
		} catch (Exception e) {
		}
		return cadena;
    }

	/**
	 *
	 * @param String message
	 * @return String
	 */
	public static String MD5Convert(String message)

	{
	   try
	   {
		   MessageDigest md = MessageDigest.getInstance("MD5");

		   String md5string ="";
		   StringBuffer sb= new StringBuffer();

		   // Uses the platform default charset, so non-ASCII input can hash differently between
		   // JVMs.
		   byte buf[]=message.getBytes();

		   byte md5[] = md.digest(buf);
		   for(int i=0;i<md5.length;i++)
		   {
			   // Prefixing "0" and keeping the last two characters pads each byte to two hex
			   // digits: 0x0a gives "0a", 0xff gives "ff". The result is 32 lowercase hex
			   // characters.
			   String tmpStr ="0"+Integer.toHexString(0xFF & md5[i]);
			   sb.append(tmpStr.substring(tmpStr.length()-2));
		   }
		   md5string = sb.toString();
		   return md5string;
	   }
	   catch(Exception e)
	   {
		   System.out.println("errro"+e.getMessage());
		  // On failure the input is returned unhashed.
		  return message;
	   }
   }


      /**
     * Transform a date in text(String) to an object Date formated with dd/MM/yyyy
     * @param psDate date text
     * @return Date parsed date, null if it can't be parsed
     */
     public static  Date formatDate(String psDate){
        // The parser is lenient by default, so an out-of-range day such as 32 rolls into the next
        // month instead of failing. A null or unparsable input gives null.
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
     	Date fecha = null;
	      try {
	    	 fecha = formatoDelTexto.parse(psDate);
		  } catch (Exception ex) {
	               ex.printStackTrace();
		  }
	    return fecha;
     }


          /**
     * Parses a date in text(String) formated with dd/MM/yyyy and returns it as text
     * @param psDate date text
     * @return String the parsed Date as text, null if it can't be parsed
     */
     public static  String stringToDate(String psDate){
        SimpleDateFormat formatoDelTexto = new SimpleDateFormat("dd/MM/yyyy");
     	Date fecha = null;
	      try {
	    	 fecha = formatoDelTexto.parse(psDate);
                 // Date.toString output in the default time zone, not dd/MM/yyyy.
                 return fecha.toString();
		  } catch (Exception ex) {
	               ex.printStackTrace();
		  }
	    return null;
     }

     public static String data()
  {
      // Created per call, because SimpleDateFormat is not thread-safe and must not be shared. The
      // result uses the server's default time zone.
      DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
      Date date = new Date();
      return(dateFormat.format(date));
  }

}
