package cn.com.belvirio.activity.hotel.model;

import java.io.Serializable;

public class CpaStatistic implements Serializable {
}
