package com.lorronix.myanmarconsumersunion.model;

/**
 * What the portal returns for a saved complaint or survey: the id it was recorded under.
 */
public class SaveComplainResult {

    /**
     * Set by Gson from the response's id; 0 when absent.
     */
    private int id;
}
