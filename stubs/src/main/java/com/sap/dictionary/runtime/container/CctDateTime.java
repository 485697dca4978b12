/*
 * Stand-in for the host application server's data-dictionary runtime (com.sap.dictionary):
 * the CCT date-time value that 003_api's IDateTimeCompensator maps to and from. The project
 * only names the type and calls none of its members. Not the real library.
 */
package com.sap.dictionary.runtime.container;

public class CctDateTime {
}
