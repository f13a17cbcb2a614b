/*
 * Holds one property profile as ten final fields set once by the constructor and exposed only
 * through getters, so an instance never changes after creation. It is the shape posted to and read
 * from the property profile endpoints, and the value the two property mappers convert to and from
 * PropertyProfileDto.
 */
package com.zalsafen.lantevex.core.lessorProfile.repository.datasource.model;

public class PropertyProfileDataModel {
    private final long propertyId;
    private final long userId;
    private final int rentPrice;
    private final String lesseeType;
    private final int salary;
    private final int age;
    private final int weeks;
    private final int months;
    private final int years;
    private final String jobType;

    /**
     * Callers must pass arguments in this exact order; rentPrice, salary, age, weeks, months and
     * years are all int, so swapping two of them still compiles but stores values in the wrong
     * fields.
     */
    public PropertyProfileDataModel(long propertyId, long userId, int rentPrice, String lesseeType, int salary, int age, int weeks, int months, int years, String jobType) {
        this.propertyId = propertyId;
        this.userId = userId;
        this.rentPrice = rentPrice;
        this.lesseeType = lesseeType;
        this.salary = salary;
        this.age = age;
        this.weeks = weeks;
        this.months = months;
        this.years = years;
        this.jobType = jobType;
    }

    public long getUserId() {
        return userId;
    }

    public long getPropertyId() {
        return propertyId;
    }

    public int getRentPrice() {
        return rentPrice;
    }

    public String getLesseeType() {
        return lesseeType;
    }

    public int getSalary() {
        return salary;
    }

    public int getAge() {
        return age;
    }

    public int getWeeks() {
        return weeks;
    }

    public int getMonths() {
        return months;
    }

    public int getYears() {
        return years;
    }

    public String getJobType() {
        return jobType;
    }

}
