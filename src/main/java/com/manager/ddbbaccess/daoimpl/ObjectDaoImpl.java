/*
 * Implements the generic DAO with Hibernate: each method takes the session bound to the current
 * context, casts the first argument to the entity Class, and builds a Criteria query or a session
 * operation. The range queries choose ge, le or between from which dates are null, and several
 * queries join the client association to filter on client.visible. Methods wrapped in try/catch
 * print any failure and return null, while the rest pass exceptions to the caller. Delete, merge
 * and update flush at once, so their SQL runs inside the call.
 */
package com.manager.ddbbaccess.daoimpl;

import com.manager.ddbbaccess.dao.ObjectDao;

import java.util.Date;
import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.LogicalExpression;
import org.hibernate.criterion.Restrictions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("ObjectRepository")	
public class ObjectDaoImpl implements ObjectDao {
	/**
	 * Spring injects this field directly; the setter below allows wiring by hand.
	 */
	@Autowired
	SessionFactory sessionFactory;
	
	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}
	
	private Session getDaoSession(){
		// getCurrentSession needs a session bound to the current context, usually by an active
		// transaction. Without one Hibernate throws, so every method here must run inside such a
		// context.
		return sessionFactory.getCurrentSession();  
	}

	public Object load(Object object, Integer id) {
		// Hibernate's load may return a proxy without querying, so a missing id fails on first
		// access rather than here. get, by contrast, returns null.
		return getDaoSession().load((Class<?>)object, id);
	}
	
	public Object get(Object object, Integer id) {
		return getDaoSession().get((Class<?>)object, id);
	}

	public Object save(Object object) {
		// The argument is returned as is, now tracked by the session.
		getDaoSession().save(object);
		return object;
	}

	public List<Object> getList(Object object) {
		List<Object> objectList = null;
		
		try {
			// A null class and any query failure both yield null rather than an empty list.
			if(object == null) return null;
			objectList = getDaoSession().createCriteria(((Class<?>)object)).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}

	@Override
	public List<Object> getListById(Object object, Integer field) {
		List<Object> objectList = null;
		
		try {
			if(object == null) return null;
			// The number is turned into a string and passed as the root alias of the criteria. No
			// restriction is added, so the result holds every row of the class.
			objectList = getDaoSession().createCriteria(((Class<?>)object), String.valueOf(field)).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}
	
	@Override
	public List<Object> loadListByAttribute(Object object, String attr, Object value) {
		return getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.eq(attr, value)).list();
	}
	
	@Override
	public List<Object> loadListByAttributeAndVisible(Object object, String attr, Object value, String secAttr, String secValue) {
		return getDaoSession().createCriteria(((Class<?>)object))
				.add(Restrictions.eq(attr, value)).add(Restrictions.eq(secAttr, secValue))
				.list();
	}

	@Override
	public List<Object> loadListByAttribute(Object object, String attr, Object value, String secondAttr, Object secondValue) {
		// The two given equalities are ORed, and the client filter below is ANDed with them:
		// client.visible = 0 AND (attr = value OR secondAttr = secondValue).
		Criterion state1 = Restrictions.eq(attr, value); 
		Criterion state2 = Restrictions.eq(secondAttr, secondValue);
		LogicalExpression expression = Restrictions.or(state1, state2);
		
		// createAlias makes an inner join, so the entity needs a client association, and rows
		// without a client are left out.
		return getDaoSession().createCriteria(((Class<?>)object))
							  .createAlias("client", "client")
							  .add(Restrictions.eq("client.visible",0))
							  .add(expression).list();
	}
	
	@Override
	public List<Object> loadListByAttributeNotEq(Object object, String attr, Object value) {
		// The result is every row whose joined client has visible equal to 1.
		return getDaoSession().createCriteria(((Class<?>)object))
							   .createAlias("client", "client")
							   .add(Restrictions.eq("client.visible",1)).list();
	}
	
	@Override
	public Object loadByAttribute(Object object, String attr, Object value) {
		// uniqueResult returns null when nothing matches and throws NonUniqueResultException when
		// several rows match.
		return getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.eq(attr, value)).uniqueResult();
	}
	
	@Override
	public List<Object> getListByPropertyBetweenDates(Object object, String field, Date dateStart, Date dateEnd) {
		List<Object> objectList = null;
		
		try {
			if(object == null) return null;
			// A start date alone gives field >= start, and an end date alone gives field <= end.
			// Any other combination, including both dates null, falls to between.
			if(dateStart != null && dateEnd == null)
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.ge(field, dateStart)).list();
			else if(dateStart == null && dateEnd != null)
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.le(field, dateEnd)).list();
			else
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.between(field, dateStart, dateEnd)).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}
	
	@Override
	public List<Object> getListByPropertyBetweenDatesAndVisible(Object object, String field, Date dateStart, Date dateEnd) {
		List<Object> objectList = null;
		
		try {
			// Every branch below also requires visible to equal the Integer 1.
			if(object == null) return null;
			if(dateStart != null && dateEnd == null)
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.add(Restrictions.ge(field, dateStart))
						.add(Restrictions.eq("visible", new Integer(1))).list();
			else if(dateStart == null && dateEnd != null)
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.add(Restrictions.le(field, dateEnd))
						.add(Restrictions.eq("visible", new Integer(1))).list();
			else
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.between(field, dateStart, dateEnd))
						.add(Restrictions.eq("visible", new Integer(1))).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}
	
	@Override
	public List<Object> getListByPropertyBetweenDatesAndState(Object object, String field, Date dateStart, Date dateEnd, String attrState, Integer state) {
		List<Object> objectList = null;
		
		try {
			if(object == null) return null;
			if(dateStart != null && dateEnd == null)
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.ge(field, dateStart)).add(Restrictions.eq(attrState, state)).list();
			else if(dateStart == null && dateEnd != null)
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.le(field, dateEnd)).add(Restrictions.eq(attrState, state)).list();
			else
				objectList = getDaoSession().createCriteria(((Class<?>)object)).add(Restrictions.between(field, dateStart, dateEnd)).add(Restrictions.eq(attrState, state)).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}
	
	@Override
	public List<Object> getListByPropertyBetweenDatesAndState(Object object, String field, Date dateStart, Date dateEnd, String attrState, Integer state, String attrState2, Integer state2) {
		List<Object> objectList = null;
		
		// These criteria are built before the null check. Whichever branch runs reuses the same
		// OR: attrState = state or attrState2 = state2.
		Criterion stat1 = Restrictions.eq(attrState, state);
		Criterion stat2 = Restrictions.eq(attrState2, state2);
		LogicalExpression expression = Restrictions.or(stat1, stat2);
		
		try {
			if(object == null) return null;
			if(dateStart != null && dateEnd == null)
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.createAlias("client", "client")
						.add(Restrictions.eq("client.visible",0))
						.add(Restrictions.ge(field, dateStart))
						.add(expression).list();
			else if(dateStart == null && dateEnd != null)
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.createAlias("client", "client")
						.add(Restrictions.eq("client.visible",0))
						.add(Restrictions.le(field, dateEnd))
						.add(expression).list();
			else
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.createAlias("client", "client")
						.add(Restrictions.eq("client.visible",0))
						.add(Restrictions.between(field, dateStart, dateEnd))
						.add(expression).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}

	@Override
	public List<Object> getListByPropertyBetweenDatesAndStateNotEq(Object object, String field, Date dateStart, Date dateEnd, String attrState, Integer state) {
		List<Object> objectList = null;
		
		try {
			if(object == null) return null;
			// These branches keep client.visible = 1, the opposite of the client.visible = 0
			// filter in the two-state overload.
			if(dateStart != null && dateEnd == null)
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.createAlias("client", "client")
						.add(Restrictions.eq("client.visible",1))
						.add(Restrictions.ge(field, dateStart)).list();
			else if(dateStart == null && dateEnd != null)
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.createAlias("client", "client")
						.add(Restrictions.eq("client.visible",1))
						.add(Restrictions.le(field, dateEnd)).list();
			else
				objectList = getDaoSession().createCriteria(((Class<?>)object))
						.createAlias("client", "client")
						.add(Restrictions.eq("client.visible",1))
						.add(Restrictions.between(field, dateStart, dateEnd)).list();	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return objectList;
	}
	
	@Override
	public List<Object> getListUserByRole(Object object) {
		// fkVisible must equal 1. The inner join on authorities keeps only users holding some
		// authority whose idAuthority is not 1.
		return getDaoSession().createCriteria(((Class<?>)object))
							   .add(Restrictions.eq("fkVisible", new Integer(1)))
							   .createAlias("authorities", "auth")
							   .add(Restrictions.ne("auth.idAuthority",1))
							   .list();
	}
	
	@Override
	public Object getUserInfo(Object object, Integer pk) {
		return getDaoSession().createCriteria(((Class<?>)object))
				 .add(Restrictions.eq("user.idUser", pk)).uniqueResult();
	}

	public void delete(Object object) {
		getDaoSession().delete(object);
		// Flushing right away sends the DELETE now, so constraint failures surface in this call
		// rather than at commit.
		getDaoSession().flush();
	}

	@Override
	public Object merge(Object object) {
		// merge copies the state onto a persistent instance and returns that instance, so callers
		// must use the return value and not the argument.
		Object merged = getDaoSession().merge(object);
		getDaoSession().flush();
		return merged;
	}
	
	public Object update(Object object) {
		// update reattaches the detached object and throws if the session already holds another
		// instance with the same id.
		getDaoSession().update(object);
		getDaoSession().flush();
		return object;
	}
}
