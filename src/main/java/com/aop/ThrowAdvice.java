package com.aop;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.apache.log4j.Logger;
import org.springframework.aop.ThrowsAdvice;

/**
 * <code>ThrowAdvice</code> is an after-throwing advice used with Spring AOP.
 * It logs the exception thrown by a method specified in the pointcut.
 * 
 */
public class ThrowAdvice extends Throwable implements ThrowsAdvice {

	/**
	 * Serial version is fixed at 1 because the class extends Throwable, which is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Callback after the throwing an exception object advice.
	 * 
	 * @param method
	 *            the method that throw the exception.
	 * @param args
	 *            the parameters passed to the processed method.
	 * @param target
	 *            the object running the method.
	 * @param ex
	 *            the exception thrown.
	 */
	public void afterThrowing(Method method, Object[] args, Object target,
			Throwable ex) {
		Logger log = Logger.getLogger(getClass());
		// If no logger is available, the exception is wrapped in a RuntimeException so it is not
		// silently lost.
		if (log == null) {
			String errorMsg = "NOT_FOUND";
			errorMsg += " Error that could not be recorded: " + ex;
			throw new RuntimeException(errorMsg);
		}
		// The target and the argument list are rendered with toString, so a null array prints as
		// "null".
		log.error("An exception was thrown by " + target + "." + method + "("
				+ Arrays.toString(args) + ')');
		log.error("Details: " + ex);
	}

}
