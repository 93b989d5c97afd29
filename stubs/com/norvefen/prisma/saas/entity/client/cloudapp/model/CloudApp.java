package com.norvefen.prisma.saas.entity.client.cloudapp.model;

import java.util.Map;

import lombok.Data;

/**
 * Stand-in for the entity service's cloud app record, from that service's client library,
 * which is not here: the members this module uses and no more.
 */
@Data
public class CloudApp {
  private String name;
  private String type;
  private Map<String, Object> additionalProperties;
}
