/*
 * OswaldApplication under its own name, used by the si.a4c.daisy package.
 */
package org.velritor.extension;

public class DaisyApplication extends OswaldApplication {
}
