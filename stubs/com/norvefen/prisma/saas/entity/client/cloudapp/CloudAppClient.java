package com.norvefen.prisma.saas.entity.client.cloudapp;

import com.norvefen.prisma.saas.entity.client.cloudapp.model.CloudApp;

import java.util.Map;

import reactor.core.publisher.Mono;

/**
 * Stand-in for the entity service's cloud app client, whose library and server are not here:
 * it answers from the cloud apps it is built with, by tenant and then app id.
 */
public class CloudAppClient {
  private final Map<String, Map<String, CloudApp>> cloudApps;

  public CloudAppClient(final Map<String, Map<String, CloudApp>> cloudApps) {
    this.cloudApps = cloudApps;
  }

  public Mono<CloudApp> getCloudApp(final String tenant, final String appId) {
    return Mono.justOrEmpty(cloudApps.getOrDefault(tenant, Map.of()).get(appId));
  }
}
