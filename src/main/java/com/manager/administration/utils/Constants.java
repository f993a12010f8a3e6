package com.manager.administration.utils;

/**
 * 
 * Constants
 */
public class Constants
{
	/** success */
	public static final String _SUCCESS = "success";
	/** High Administrator rol id=1*/
	public static final String _ROLE_ADMIN = "ROLE_ADMIN";
	/** User rol id=2 */
	public static final String _ROLE_USER = "ROLE_USER";
	/** Manager rol id=3 */
    public static final String _ROLE_MANAGER = "ROLE_MANAGER";
    /**  Initial state for ordered objects textil objects */
    public static final Integer _INITIAL_DENEGAT_3 = 3;
  /**  Initial state for ordered objects textil objects */
  public static final Integer _INITIAL_APROVAT_4 = 4;
  /**  Initial state for creating objects textil objects */
  public static final Integer _INITIAL_STATE_5 = 5;
  /**  State when deny a petition */
  public static final Integer _PETITION_DENY_6 = 6;
  /**  State when aprove a petition */
  public static final Integer _PETITION_APPROVE_7 = 7;
  /**  STate to define  DELETED objects in the tabes */
  public static final Integer _DELETED_8 = 8;
}
