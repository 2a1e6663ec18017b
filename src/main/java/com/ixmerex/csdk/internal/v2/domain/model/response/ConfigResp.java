/*
 * Carries the configuration reply: a server time and one Node holding two stream server addresses,
 * one of them for WebSocket. Both classes are mutable holders with no-argument constructors and
 * setters, plus all-field constructors, and their fields stay null until set.
 */
package com.ixmerex.csdk.internal.v2.domain.model.response;

import java.io.Serializable;

/**
 * 获取配置响应对象
 */
public class ConfigResp implements Serializable {
    /**
     * 当前服务器时间
     */
    private Long time;

    /**
     * 节点
     */
    private Node node;

    public ConfigResp() {
    }

    public Node getNode() {
        return this.node;
    }

    public Long getTime() {
        return this.time;
    }

    public void setNode(Node node) {
        this.node = node;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Stores both values as given, with no checks, so null is accepted for either.
     */
    public ConfigResp(Long time, Node node) {
        this.time = time;
        this.node = node;
    }

    /**
     * Static nested, so a Node can be built without an enclosing ConfigResp instance.
     */
    public static class Node {
        /**
         * 流服地址
         */
        private String address;

        /**
         * 流服地址(ws)
         */
        private String wsAddress;

        public Node() {
        }

        public String getAddress() {
            return this.address;
        }

        public String getWsAddress() {
            return this.wsAddress;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setWsAddress(String wsAddress) {
            this.wsAddress = wsAddress;
        }

        public Node(String address, String wsAddress) {
            this.address = address;
            this.wsAddress = wsAddress;
        }
    }
}
