-- Datos de ejemplo de personal (usu) para la base de datos sustituta (tras seg2.sql).
INSERT INTO ger_medico VALUES (1, 'Pedro', 'Sanchez', 'Mora', '22334455Y', 'C/ Feria 1', 'Sevilla', 'Sevilla', 41003, DATE '1970-02-03', '41/1111111', 954000001, NULL, 'MED001', 'E');
INSERT INTO ger_medico VALUES (2, 'Elena', 'Diaz', 'Gil', '33445566R', 'C/ Betis 2', 'Sevilla', 'Sevilla', 41010, DATE '1980-05-06', '41/2222222', 954000002, NULL, 'MED002', 'P');
INSERT INTO cateprof VALUES (1, 'Facultativo especialista');
INSERT INTO provincia VALUES (41, 'Sevilla');
INSERT INTO localidad VALUES (1, 41, 'Sevilla');
INSERT INTO vinculacion VALUES ('I', 'Interino');
INSERT INTO ger_descarga (dni, apellido1, apellido2, nombre, fecini, fecfin, codcateprof, descateprof, cnp, codprovincia,
  desprovincia, poblacion, codvinculacion, desvinculacion, sexo, nss, codinstitu, desinstitu)
  VALUES ('87654321X', 'Perez', 'Ruiz', 'Luis', DATE '2015-06-01', DATE '2019-05-31', 2, 'Administrativo', 'CNP002', 41,
  'Sevilla', 'Sevilla', 'I', 'Interino', '0', '41/1234567', 1, 'Hospital');
INSERT INTO ger_descarga (dni, apellido1, apellido2, nombre, fecini, fecfin, codcateprof, descateprof, cnp, codprovincia,
  desprovincia, poblacion, codvinculacion, desvinculacion, sexo, nss, codinstitu, desinstitu)
  VALUES ('87654321X', 'Perez', 'Ruiz', 'Luis', DATE '2019-06-01', DATE '2030-12-31', 2, 'Administrativo', 'CNP002', 41,
  'Sevilla', 'Dos Hermanas', 'F', 'Fijo', '0', '41/1234567', 1, 'Hospital');
INSERT INTO ger_descarga (dni, apellido1, apellido2, nombre, fecini, codcateprof, descateprof, cnp, codprovincia,
  desprovincia, poblacion, codvinculacion, desvinculacion, sexo, codinstitu, desinstitu)
  VALUES ('44556677L', 'Romero', 'Vega', 'Sara', DATE '2024-01-15', 1, 'Facultativo especialista', 'CNP004', 41,
  'Sevilla', 'Utrera', 'I', 'Interino', '1', 1, 'Hospital');
INSERT INTO ger_periodos (cod_empresa, fechaini, fechafin, institucion, vinculacion, descripcion, tipo, cod_cnp, estadogeneral, cod_categoria)
  VALUES (1, DATE '2019-06-01', NULL, 1, 'F', 'Contrato fijo', 1, 'CNP002', 1, 2);
INSERT INTO rel_role_cate VALUES ('2', 10, 1);
