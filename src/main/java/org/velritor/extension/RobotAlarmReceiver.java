/*
 * The same receiver under its own name, used by the si.a4c.idlerobot package.
 */
package org.velritor.extension;

public class RobotAlarmReceiver extends AlarmReceiver {
}
