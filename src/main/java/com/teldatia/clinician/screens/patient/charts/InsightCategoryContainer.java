/*
 * Groups meals under a category name, with an optional float value and a stored
 * frequencyOfDisordered count. setFloatValue also sets useFloatValue, so readers can tell whether
 * floatValue was ever given.
 */
package com.teldatia.clinician.screens.patient.charts;

import com.teldatia.clinician.db.Meal;

import java.util.ArrayList;

public class InsightCategoryContainer {

    private String categoryName;
    private ArrayList<Meal> meals;
    private float floatValue;
    /**
     * Public, so it can also be set or cleared directly without touching floatValue.
     */
    public boolean useFloatValue;
    private int frequencyOfDisordered;

    public InsightCategoryContainer (String category) {
        meals = new ArrayList<>();
        categoryName = category;
        useFloatValue = false;
    }

    /**
     * categoryName stays null until setCategoryName is called.
     */
    public InsightCategoryContainer () {
        meals = new ArrayList<>();
        useFloatValue = false;
    }


    public void addMeal(Meal meal) {
        meals.add(meal);
    }

    public String categoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the internal list itself, so a caller that adds to it changes this container.
     */
    public ArrayList<Meal> meals() {
        return meals;
    }

    public void setFloatValue(float value) {
        useFloatValue = true;
        floatValue = value;
    }

    public boolean useFloatValue() {
        return useFloatValue;
    }

    public float floatValue() {
        return floatValue;
    }

    public int frequencyOfDisordered() {
        return frequencyOfDisordered;
    }

    public void setFrequencyOfDisordered(int frequencyOfDisordered) {
        this.frequencyOfDisordered = frequencyOfDisordered;
    }
}
