// Stands in for com.ft.analysis.obj.GluData of the heart-rate device library (not served). The
// project only passes it through ExchangeInterface and reads nothing of it.
package com.ft.analysis.obj;

public class GluData {
}
