/*
 * Immutable domain value for a property profile: two ids, a rent price, lessee type, salary, age,
 * weeks, months, years and job type, all set once in the constructor and read through getters.
 */
package com.zalsafen.lantevex.core.lessorProfile.domain.model;

public class PropertyProfileDto {
    private final long userId;
    private final long propertyId;
    private final int rentPrice;
    private final String lesseeType;
    private final int salary;
    private final int age;
    private final int weeks;
    private final int months;
    private final int years;
    private final String jobType;

    /**
     * The constructor takes propertyId before userId, the reverse of the field and getter order;
     * both are long, so swapped arguments compile without complaint and must be checked at every
     * call site and mapper.
     */
    public PropertyProfileDto(long propertyId, long userId, int rentPrice, String lesseeType, int salary, int age, int weeks, int months, int years, String jobType) {
        this.userId = userId;
        this.propertyId = propertyId;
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
