/*
 * Turns a push payload Bundle into a row of the push table through ORMLite. Each payload item may
 * arrive under a long key or a short key, and both are kept. The getters for action, offer, bonus
 * and compliment return the long-key value and fall back to the short one when it is null.
 */
package com.allator.data.beans;

import android.os.Bundle;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "push")
public class PushMessage implements Storable {

	@DatabaseField
	String message;

	@DatabaseField
	String action;

	@DatabaseField
	String offer;

	@DatabaseField
	String bonus;

	@DatabaseField
	String myCompliment;

	/**
	 * generatedId lets the database assign the id when the row is inserted.
	 */
	@DatabaseField(generatedId = true)
	int id;

	// Short-key variants of the fields above; the field names are the column names
	@DatabaseField
	String a;

	@DatabaseField
	String o;

	@DatabaseField
	String b;

	@DatabaseField
	String c;

	/**
	 * This is not a database field, so news is set only from the Bundle and is null in rows read
	 * back from the table.
	 */
	String news;

	public PushMessage() {
	}

	public PushMessage(Bundle bundle) {
		this.message = bundle.getString("message");
		this.action = bundle.getString("action");
		this.a = bundle.getString("a");
		this.offer = bundle.getString("offer");
		this.o = bundle.getString("o");
		this.bonus = bundle.getString("bonus");
		this.b = bundle.getString("b");
		this.myCompliment = bundle.getString("my_compliment");
		this.c = bundle.getString("c");
		this.news = bundle.getString("n");
	}

	/**
	 * Returns true when any field other than message is set, so a payload carrying only a message,
	 * or nothing at all, fails.
	 */
	public boolean validate() {
		if (action != null || a != null || offer != null || o != null || bonus != null
				|| b != null || myCompliment != null || c != null || news != null)
			return true;
		else
			return false;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAction() {
		if (action == null)
			return a;
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getA() {
		return a;
	}

	public void setA(String a) {
		this.a = a;
	}

	public String getOffer() {
		if (offer == null)
			return o;
		return offer;
	}

	public String getO() {
		return o;
	}

	public String getBonus() {
		if (bonus == null)
			return b;
		return bonus;
	}

	public String getB() {
		return b;
	}

	public String getMyCompliment() {
		if (myCompliment == null)
			return c;
		return myCompliment;
	}

	public String getC() {
		return c;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public int getMallId() {
		return 0;
	}

	public String getNews() {
		return news;
	}
}
