/*
 * Holds the caller's Transaction list by reference in a public field.
 */
package com.allator.data.events;

import com.allator.data.beans.Transaction;

import java.util.List;

public class ListTransactionsEvent {

    public List<Transaction> transactions;

    public ListTransactionsEvent(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
