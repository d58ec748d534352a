package com.example.yiyaoguan111.net;

/**
 * 暂时 xml 未用，预留的
 * 
 *
 */
public class XmlDoc {
}
