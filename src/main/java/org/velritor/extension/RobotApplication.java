/*
 * OswaldApplication under its own name, used by the si.a4c.idlerobot package.
 */
package org.velritor.extension;

public class RobotApplication extends OswaldApplication {
}
