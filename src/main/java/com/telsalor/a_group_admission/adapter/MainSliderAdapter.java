/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.telsalor.a_group_admission.adapter;

public class MainSliderAdapter {
}
